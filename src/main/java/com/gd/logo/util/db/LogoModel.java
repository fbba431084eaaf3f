package com.gd.logo.util.db;

/**
 * A saved logo: the path of its image file.
 */
public class LogoModel {

    /**
     * Must not be null: the logo table's path column is NOT NULL.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
