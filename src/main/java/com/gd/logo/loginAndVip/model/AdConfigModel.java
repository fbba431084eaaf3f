/*
 * Mutable holder for a server reply with an int status code and message, two int values closeAd
 * and vacation, and a map of string pairs in obj, each read and written by a plain getter and
 * setter with no checks.
 */
package com.gd.logo.loginAndVip.model;

import java.util.Map;

public class AdConfigModel {
    /**
     * Compare code against these constants: 200 means success and 0 means an error.
     */
    public final static int USEREXISTCODE=1;//用户名存在
    public final static int ERRORCODE=0;
    public final static int SUCCESSCODE=200;

    private int closeAd;
    private int code;
    private String msg;
    private Map<String,String> obj;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
