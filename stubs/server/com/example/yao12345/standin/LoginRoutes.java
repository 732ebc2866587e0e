// Stand-in server endpoints for logging in: SMS codes, login by password, SMS code or WeChat code,
// and the user's information.
package com.example.yao12345.standin;

import com.google.gson.JsonObject;

import java.util.Random;

import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.route;

class LoginRoutes {

    private static final Random RANDOM = new Random();

    static void register() {
        route("user/send-sms", r -> {
            String phone = r.need("mobile", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            StandInServer.smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return "验证码已发送";
        });
        route("user/login-password", r -> {
            JsonObject user = find("users", "handset", r.need("mobile", "请输入手机号"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new Fail("账号或密码错误");
            }
            return token(user);
        });
        route("user/login-sms", r -> {
            String phone = r.need("mobile", "请输入手机号");
            if (!r.param("code").equals(StandInServer.smsCodes.get(phone))) {
                throw new Fail("验证码错误");
            }
            JsonObject user = find("users", "handset", phone);
            if (user == null) {
                throw new Fail("该手机号尚未注册");
            }
            StandInServer.smsCodes.remove(phone);
            return token(user);
        });
        route("user/login-wechat", r -> {
            JsonObject user = find("users", "wechat_openid", r.need("code", "微信授权失败"));
            if (user == null) {
                throw new Fail("该微信尚未绑定账号");
            }
            return token(user);
        });
        route("user/info", r -> userInfo(r.user(), r.token));
    }

    private static JsonObject token(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("token", StandInServer.login(user.get("handset").getAsString()));
        return data;
    }

    /** The user as the app reads it: no password, with the current store. */
    static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("token", token);
        info.add("store", find("stores", "stores_id", user.get("current_store_id").getAsString()));
        return info;
    }
}
