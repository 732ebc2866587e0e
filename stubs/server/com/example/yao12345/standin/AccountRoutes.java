// Stand-in server endpoints for the account, settings and store identity screens: binding and
// unbinding WeChat, uploaded pictures, the user's stores and the platform's information.
package com.example.yao12345.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.Request;
import static com.example.yao12345.standin.StandInServer.array;
import static com.example.yao12345.standin.StandInServer.db;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.route;

class AccountRoutes {

    /** The form fields of a store application that the new store keeps. */
    private static final String[] STORE_FIELDS = {"apply_type", "invoice_type", "purchase_phone", "salesman_phone",
            "business_license", "industry_license", "purchase_attorney", "purchase_id_card", "invoice_info",
            "other_license", "person_name", "province", "city", "district", "location"};

    static void register() {
        route("user/bind-verify", r -> {
            JsonObject user = r.user();
            checkCode(r, user);
            if (!user.get("password").getAsString().equals(r.need("password", "请输入密码"))) {
                throw new Fail("密码错误");
            }
            StandInServer.smsCodes.remove(r.param("mobile"));
            user.addProperty("bind_verified", true);
            return "验证成功";
        });
        route("user/bind-wechat", r -> {
            JsonObject user = r.user();
            if (!user.has("bind_verified")) {
                throw new Fail("请先验证账号");
            }
            String code = r.need("code", "微信授权失败");
            JsonObject owner = find("users", "wechat_openid", code);
            if (owner != null && owner != user) {
                throw new Fail("该微信已绑定其他账号");
            }
            user.remove("bind_verified");
            user.addProperty("wechat_openid", code);
            user.addProperty("minip_user_name", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
            return LoginRoutes.userInfo(user, r.token);
        });
        route("user/unbind-wechat", r -> {
            JsonObject user = r.user();
            checkCode(r, user);
            if (!r.need("wechat_id", "未绑定微信").equals(user.get("wechat_openid").getAsString())) {
                throw new Fail("微信账号不一致");
            }
            StandInServer.smsCodes.remove(r.param("mobile"));
            user.addProperty("wechat_openid", "");
            user.addProperty("minip_user_name", "");
            return "解绑成功";
        });
        route("user/upload-image", r -> {
            String phone = r.user().get("handset").getAsString();
            byte[] image = r.file("image");
            if (image == null || image.length == 0) {
                throw new Fail("请选择图片");
            }
            String name = "u" + (StandInServer.uploads.size() + 1) + ".jpg";
            StandInServer.uploads.put(name, image);
            JsonObject upload = new JsonObject();
            upload.addProperty("user", phone);
            upload.addProperty("url", System.getProperty("yao12345.base_url") + "upload/" + name);
            array("uploads").add(upload);
            return upload;
        });
        route("user/upload-images", r -> {
            String phone = r.user().get("handset").getAsString();
            JsonArray urls = new JsonArray();
            JsonArray uploads = array("uploads");
            for (int i = uploads.size() - 1; i >= 0; i--) {
                JsonObject upload = uploads.get(i).getAsJsonObject();
                if (upload.get("user").getAsString().equals(phone)) {
                    urls.add(upload.get("url"));
                }
            }
            return StandInServer.page(urls, r);
        });
        route("store/create", r -> {
            JsonObject user = r.user();
            JsonObject store = new JsonObject();
            store.addProperty("stores_id", String.valueOf(array("stores").size() + 1));
            store.addProperty("user", user.get("handset").getAsString());
            store.addProperty("stores_name", r.param("person_name"));
            store.addProperty("purchase_name", r.param("person_name"));
            for (String field : STORE_FIELDS) {
                store.addProperty(field, field.equals("apply_type") ? r.need(field, "请选择申请类型") : r.param(field));
            }
            store.addProperty("status", "0");
            array("stores").add(store);
            return store.get("stores_id");
        });
        route("store/list", r -> {
            JsonObject user = r.user();
            JsonArray stores = new JsonArray();
            for (JsonElement element : array("stores")) {
                JsonObject store = element.getAsJsonObject();
                if (store.get("user").equals(user.get("handset"))) {
                    JsonObject copy = store.deepCopy();
                    copy.addProperty("is_recent", store.get("stores_id").equals(user.get("current_store_id")) ? "1" : "0");
                    stores.add(copy);
                }
            }
            return stores;
        });
        route("store/switch", r -> {
            JsonObject user = r.user();
            JsonObject store = find("stores", "stores_id", r.need("stores_id", "请选择身份"));
            if (store == null || !store.get("user").equals(user.get("handset"))) {
                throw new Fail("没有这个身份");
            }
            if (!"1".equals(store.get("status").getAsString())) {
                throw new Fail("该身份正在审核中，暂不能切换");
            }
            user.add("current_store_id", store.get("stores_id"));
            return "切换成功";
        });
        route("platform/info", r -> db().get("platform"));
    }

    /** The mobile must be the user's own, with the SMS code last sent to it. */
    private static void checkCode(Request r, JsonObject user) {
        String phone = r.need("mobile", "请输入手机号");
        if (!phone.equals(user.get("handset").getAsString())) {
            throw new Fail("手机号与当前账号不一致");
        }
        if (!r.need("code", "请输入验证码").equals(StandInServer.smsCode(phone))) {
            throw new Fail("验证码错误");
        }
    }
}
