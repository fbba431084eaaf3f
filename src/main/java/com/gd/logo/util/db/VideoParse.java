package com.gd.logo.util.db;

/**
 * A saved work: the path of its picture file, under an id given on insert.
 */
public class VideoParse {

    /**
     * Null until the row is inserted; the DAO then sets the new row id.
     */
    private Long id;
    private String videoPath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
