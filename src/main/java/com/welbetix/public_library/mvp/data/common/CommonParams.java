package com.welbetix.public_library.mvp.data.common;

/**
 * SharedPreferences keys.
 */
public class CommonParams {

    /**
     * True once the user has agreed to the user agreement and privacy policy.
     */
    public static final String AGREE_USER_AND_PRIVACY = "agree_user_and_privacy";
}
