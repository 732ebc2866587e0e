// Stand-in server endpoints for search, messages, the coupon centre, the favourites list and the
// wallet: hot words; kinds of message with unread counts, a kind's messages and marking one read;
// platform and merchant coupons with their status for the store, taking a platform one; a store's
// favourite goods; its balance and fund records.
package com.example.yao12345.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.Request;
import static com.example.yao12345.standin.StandInServer.array;
import static com.example.yao12345.standin.StandInServer.filter;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.page;
import static com.example.yao12345.standin.StandInServer.route;
import static com.example.yao12345.standin.StandInServer.store;

class SearchMessageRoutes {

    static void register() {
        route("search/hot", r -> {
            JsonArray words = array("hot_words");
            int limit = r.param("limit").isEmpty() ? words.size() : Integer.parseInt(r.param("limit"));
            JsonArray result = new JsonArray();
            for (int i = 0; i < Math.min(limit, words.size()); i++) {
                result.add(words.get(i));
            }
            return result;
        });
        route("message/class", r -> {
            String phone = phone(r);
            JsonArray result = new JsonArray();
            for (JsonElement kind : array("message_classes")) {
                JsonObject row = kind.getAsJsonObject().deepCopy();
                List<JsonObject> messages = messages(row.get("msg_type").getAsString(), phone);
                row.addProperty("not_read", String.valueOf(messages.stream().filter(m -> m.get("is_read").getAsString().equals("0")).count()));
                if (!messages.isEmpty()) {
                    row.add("time", messages.get(0).get("time"));
                    row.add("content", messages.get(0).get("title"));
                }
                result.add(row);
            }
            return result;
        });
        route("message/list", r -> {
            JsonArray list = new JsonArray();
            String type = r.need("msg_type", "请选择消息类型");
            // the mall's headlines (kind 5) are anyone's; the user's own kinds need a login
            String phone = type.equals("5") && StandInServer.sessions.get(r.token) == null ? "" : phone(r);
            messages(type, phone).forEach(list::add);
            return page(list, r);
        });
        route("message/read", r -> {
            String phone = phone(r);
            String id = r.need("msg_id", "请选择消息");
            if (find("messages", "msg_id", id) == null) {
                throw new Fail("消息不存在");
            }
            if (filter("message_reads", "handset", phone, "msg_id", id).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("handset", phone);
                row.addProperty("msg_id", id);
                array("message_reads").add(row);
            }
            return "已读";
        });
        route("coupon/platform", r -> coupons("", currentStore(r)));
        route("coupon/take-platform", r -> {
            String shopId = store(r);
            String id = r.need("coupons_id", "请选择优惠券");
            if (filter("coupons", "coupons_id", id, "company_id", "").isEmpty()) {
                throw new Fail("优惠券不存在");
            }
            if (!filter("coupon_takes", "shop_id", shopId, "coupons_id", id).isEmpty()) {
                throw new Fail("已领取过该优惠券");
            }
            JsonObject row = new JsonObject();
            row.addProperty("shop_id", shopId);
            row.addProperty("coupons_id", id);
            array("coupon_takes").add(row);
            return "领取成功";
        });
        route("coupon/merchants", r -> {
            String shopId = currentStore(r);
            JsonArray result = new JsonArray();
            for (JsonElement merchant : array("merchants")) {
                JsonObject row = new JsonObject();
                row.add("company_id", merchant.getAsJsonObject().get("company_id"));
                row.add("short_name", merchant.getAsJsonObject().get("short_name"));
                row.add("coupons_list", coupons(row.get("company_id").getAsString(), shopId));
                if (row.getAsJsonArray("coupons_list").size() > 0) {
                    result.add(row);
                }
            }
            return result;
        });
        route("goods/collect-list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement favourite : filter("favourites", "shop_id", store(r))) {
                JsonObject row = new JsonObject();
                row.add("product_info", find("goods", "product_id", favourite.getAsJsonObject().get("product_id").getAsString()));
                list.add(row);
            }
            return page(list, r);
        });
        route("wallet/balance", r -> {
            JsonObject data = new JsonObject();
            data.add("balance", find("stores", "stores_id", store(r)).get("balance"));
            return data;
        });
        route("wallet/records", r -> {
            JsonArray records = filter("fund_records", "shop_id", store(r));
            JsonArray result = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                result.add(records.get(i));
            }
            return result;
        });
    }

    private static String phone(Request r) {
        return r.user().get("handset").getAsString();
    }

    /** The current store of the logged-in user, "" when nobody is logged in. */
    private static String currentStore(Request r) {
        String phone = StandInServer.sessions.get(r.token);
        return phone == null ? "" : find("users", "handset", phone).get("current_store_id").getAsString();
    }

    /** The messages of a type, newest first, each read ("1") or not ("0") by the user of phone. */
    private static List<JsonObject> messages(String type, String phone) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement message : filter("messages", "msg_type", type)) {
            JsonObject row = message.getAsJsonObject().deepCopy();
            boolean read = !filter("message_reads", "handset", phone, "msg_id", row.get("msg_id").getAsString()).isEmpty();
            row.addProperty("is_read", read ? "1" : "0");
            list.add(row);
        }
        list.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
        return list;
    }

    /** The coupons of a merchant ("": the platform's), each 未领取 or 已领取 for the store. */
    private static JsonArray coupons(String companyId, String shopId) {
        JsonArray result = new JsonArray();
        for (JsonElement coupon : filter("coupons", "company_id", companyId)) {
            JsonObject row = coupon.getAsJsonObject().deepCopy();
            boolean taken = !filter("coupon_takes", "shop_id", shopId, "coupons_id", row.get("coupons_id").getAsString()).isEmpty();
            row.addProperty("coupons_status", taken ? "已领取" : "未领取");
            result.add(row);
        }
        return result;
    }
}
