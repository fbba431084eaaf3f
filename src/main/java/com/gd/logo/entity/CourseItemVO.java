package com.gd.logo.entity;

/**
 * A picture-and-text lesson read from assets/imgtext.json, with the cover the list gives it.
 */
public class CourseItemVO {

    private String title;
    private String url;
    /**
     * Transient, so serialization leaves it out; the list sets the cover through setImgId.
     */
    private transient int imgId;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
