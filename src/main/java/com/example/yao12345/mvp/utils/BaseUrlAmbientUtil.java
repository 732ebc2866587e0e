package com.example.yao12345.mvp.utils;

import com.welbetix.public_library.mvp.data.common.Contants;

/**
 * Picks the server the app talks to: the system property "yao12345.base_url" when set, the
 * release server otherwise.
 */
public class BaseUrlAmbientUtil {

    private static final String RELEASE_BASE_URL = "https://api.yao12345.com/";

    public static void init() {
        Contants.BASE_URL = System.getProperty("yao12345.base_url", RELEASE_BASE_URL);
    }
}
