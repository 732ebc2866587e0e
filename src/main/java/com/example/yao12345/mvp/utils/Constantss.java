package com.example.yao12345.mvp.utils;

/**
 * Flags the screens share.
 */
public class Constantss {

    /** Off while a screen sets a count itself, so change listeners can tell that from typing. */
    public static boolean listenForChanges = true;
}
