/*
 * Model for one document with a title, a content string and a local database id, kept as a string.
 * It is stored through LitePal and is Serializable, so instances can also go through Java
 * serialization.
 */
package com.gd.logo.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DocumentEntityVo extends LitePalSupport implements Serializable {
    private String dbId;//本地数据库ID
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public String getDbId() {
        return dbId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
