/*
 * Holds the logged-in user as Gson reads it, each field named after its JSON key. UserServiceUtil
 * saves it whole as JSON and reads it back. Only minip_user_name can be changed after parsing.
 */
package com.welbetix.public_library.mvp.data.bean;

/**
 * The logged-in user. store is the user's current store, null while the user has none.
 */
public class UserModel {

    /**
     * The token as carried in the user JSON; request headers use the copy that UserServiceUtil
     * keeps under its own key.
     */
    private String token;
    private String handset;
    private String minip_user_name;
    private String minip_head_photo;
    private String certificate_status;
    private String wx_shop_id;
    private String wx_kf_id_url;
    private String is_need_info;
    private String wechat_openid;
    /**
     * When setUser is given a user whose store is not null, it also saves that store as the
     * current store.
     */
    private StoreModel store;

    public String getToken() {
        return token;
    }

    public String getHandset() {
        return handset;
    }

    public String getMinip_user_name() {
        return minip_user_name;
    }

    public void setMinip_user_name(String minip_user_name) {
        this.minip_user_name = minip_user_name;
    }

    public String getMinip_head_photo() {
        return minip_head_photo;
    }

    public String getCertificate_status() {
        return certificate_status;
    }

    public String getWx_shop_id() {
        return wx_shop_id;
    }

    public String getWx_kf_id_url() {
        return wx_kf_id_url;
    }

    public String getIs_need_info() {
        return is_need_info;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public StoreModel getStore() {
        return store;
    }
}
