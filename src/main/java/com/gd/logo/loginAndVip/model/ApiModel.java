package com.gd.logo.loginAndVip.model;

/**
 * The login API's answer, read by Gson: a code (200 success), a message, and the user it concerns.
 */
public class ApiModel {
    /**
     * Gson fills these fields by name, so renaming one stops it from being read.
     */
    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
