package com.gd.logo.entity;

/**
 * One video on the home page's rows: its cover, title, line of text and storage key.
 */
public class HouseEntity {

    /**
     * A drawable resource id, shown as the card's cover.
     */
    public int logo;
    public String title;
    public String content;
    public String id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
