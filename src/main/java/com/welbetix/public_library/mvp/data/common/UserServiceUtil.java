package com.welbetix.public_library.mvp.data.common;

import android.text.TextUtils;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.google.gson.Gson;
import com.welbetix.public_library.mvp.data.bean.PlatformModel;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.bean.UserModel;

/**
 * The token, the user, the current store and the platform information, kept in
 * SharedPreferences.
 */
public class UserServiceUtil {

    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String STORE = "store";
    private static final String PLATFORM = "platform";
    private static final String APPLIED = "applied";
    private static final Gson GSON = new Gson();

    public static String getToken() {
        return SPUtils.getString(TOKEN, "");
    }

    public static void setToken(String token) {
        SPUtils.putString(TOKEN, token);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static UserModel getUser() {
        return GSON.fromJson(SPUtils.getString(USER, null), UserModel.class);
    }

    /**
     * The user's current store, when the user has one, becomes the current store.
     */
    public static void setUser(UserModel user) {
        SPUtils.putString(USER, GSON.toJson(user));
        if (user.getStore() != null) {
            setStore(user.getStore());
        }
    }

    public static StoreModel getStore() {
        return GSON.fromJson(SPUtils.getString(STORE, null), StoreModel.class);
    }

    public static void setStore(StoreModel store) {
        SPUtils.putString(STORE, GSON.toJson(store));
    }

    public static String getStoreId() {
        StoreModel store = getStore();
        return store == null ? "" : store.getStores_id();
    }

    /**
     * An empty model until the platform information has been stored.
     */
    public static PlatformModel getPlatform() {
        PlatformModel platform = GSON.fromJson(SPUtils.getString(PLATFORM, null), PlatformModel.class);
        return platform == null ? new PlatformModel() : platform;
    }

    public static void setPlatform(PlatformModel platform) {
        SPUtils.putString(PLATFORM, GSON.toJson(platform));
    }

    /**
     * Whether the user has applied for a store (still under review) since logging in.
     */
    public static boolean isApplied() {
        return SPUtils.getBoolean(APPLIED, false);
    }

    public static void setApplied() {
        SPUtils.putBoolean(APPLIED, true);
    }

    /**
     * Forgets the token, the user, the store and the application.
     */
    public static void clear() {
        SPUtils.remove(TOKEN);
        SPUtils.remove(USER);
        SPUtils.remove(STORE);
        SPUtils.remove(APPLIED);
    }
}
