/*
 * Serializes any object to JSON text with one shared Gson instance.
 */
package com.example.mvplibrary.utils.gson_util;

import com.google.gson.Gson;

public class MyJsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
