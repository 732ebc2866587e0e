package com.example.mvplibrary.mvpbase.model;

import com.google.gson.JsonElement;

/**
 * The server's reply envelope: code (CODE_OK, CODE_ERROR or CODE_UN_LOGIN), errmsg and data.
 */
public class ResponseModel {

    public static final int CODE_OK = 200;
    public static final int CODE_ERROR = 400;
    public static final int CODE_UN_LOGIN = 401;

    private int code;
    private String errmsg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public JsonElement getData() {
        return data;
    }
}
