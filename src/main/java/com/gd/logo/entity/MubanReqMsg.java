/*
 * Immutable request parameters for one page of a category item's list. Both values are passed as
 * strings, and getInstance makes a new object on each call.
 */
package com.gd.logo.entity;

public class MubanReqMsg {
    public final String page;//页码
    public final String categoryItemId;

    private MubanReqMsg(String page, String categoryItemId) {
        this.page = page;
        this.categoryItemId = categoryItemId;
    }

    public static MubanReqMsg getInstance(String page, String categoryItemId) {
        return new MubanReqMsg(page, categoryItemId);
    }
}
