/*
 * Wraps one immutable message string. getInstance returns a new wrapper on each call.
 */
package com.gd.logo.entity;

/**
 * 广播消息包装类
 */
public class MessageWrap {
    public final String message;//消息体
    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
