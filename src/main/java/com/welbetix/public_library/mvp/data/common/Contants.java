package com.welbetix.public_library.mvp.data.common;

/**
 * Values shared by the requests.
 */
public class Contants {

    public static String API_VERSION = "";

    /**
     * Set by BaseUrlAmbientUtil.init().
     */
    public static String BASE_URL = "";
}
