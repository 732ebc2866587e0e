/*
 * Builds the three headers each request carries: the stored login token (empty when logged out),
 * Contants.API_VERSION, and the fixed platform value android.
 */
package com.welbetix.public_library.mvp.data.common;

import android.content.Context;

import java.util.HashMap;

/**
 * Headers sent with every request.
 */
public class PublicParameterUtil {

    public static HashMap<String, String> getHeaderMap(Context context) {
        HashMap<String, String> header = new HashMap<>();
        header.put("token", UserServiceUtil.getToken());
        header.put("version", Contants.API_VERSION);
        header.put("platform", "android");
        return header;
    }
}
