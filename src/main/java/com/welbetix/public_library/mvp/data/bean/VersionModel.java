package com.welbetix.public_library.mvp.data.bean;

/**
 * A newer version of the app, as a version check answers it. No screen checks yet, so it has no
 * fields.
 */
public class VersionModel {
}
