package com.example.yao12345.mvp.utils;

import android.content.Context;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;

/**
 * Login state as the screens need it.
 */
public class LogoutHelper {

    /**
     * True when logged in; otherwise opens the login screen.
     */
    public static boolean isLogin(Context context) {
        if (UserServiceUtil.isLogin()) {
            return true;
        }
        LoginActivity.start(context);
        return false;
    }

    /**
     * The store certification entry shows to a logged-in user who has no store yet and has not
     * applied for one.
     */
    public static boolean isShowAuthStore(Context context) {
        return UserServiceUtil.isLogin() && UserServiceUtil.getStore() == null && !UserServiceUtil.isApplied();
    }

    /**
     * Forgets the token, the user and the store and, when asked, opens the login screen.
     */
    public static void logout(Context context, boolean toLogin) {
        UserServiceUtil.clear();
        if (toLogin) {
            LoginActivity.start(context);
        }
    }
}
