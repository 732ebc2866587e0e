/*
 * Read-only single string; test it with equals, not by parsing.
 */
package com.example.yao12345.mvp.data.bean.message;

/**
 * 是否有未读消息："1" 有
 */
public class MessageReadStatusModel {

    private String read_status;

    public String getRead_status() { return read_status; }
}
