// Stand-in server endpoints for the home, category and my tabs: zone activities with their products'
// start and end times, recommended goods, the mall's headlines, whether the user has unread
// messages, and the system categories. The tabs' ads are MerchantRoutes' "ad/list".
package com.example.yao12345.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.example.yao12345.standin.StandInServer.array;
import static com.example.yao12345.standin.StandInServer.filter;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.page;
import static com.example.yao12345.standin.StandInServer.route;

class HomeRoutes {

    static void register() {
        route("home/zones", r -> {
            JsonArray result = new JsonArray();
            for (JsonElement element : array("zones")) {
                JsonObject zone = element.getAsJsonObject().deepCopy();
                JsonArray products = new JsonArray();
                for (JsonElement times : zone.remove("products").getAsJsonArray()) {
                    JsonObject info = find("goods", "product_id", times.getAsJsonObject().get("product_id").getAsString()).deepCopy();
                    info.add("below_time", times.getAsJsonObject().get("below_time"));
                    info.add("over_time", times.getAsJsonObject().get("over_time"));
                    products.add(wrap(info));
                }
                zone.add("product_list", products);
                result.add(zone);
            }
            return result;
        });
        // the valid goods, best sellers first
        route("home/recommend", r -> {
            List<JsonObject> goods = new ArrayList<>();
            filter("goods", "is_valid", "1").forEach(g -> goods.add(g.getAsJsonObject()));
            goods.sort(Comparator.comparingInt((JsonObject g) -> -g.get("sold_number").getAsInt()));
            JsonArray result = new JsonArray();
            goods.forEach(g -> result.add(wrap(g)));
            return page(result, r);
        });
        // the headlines are the messages of type 5, newest first
        route("message/headlines", r -> {
            List<JsonElement> list = new ArrayList<>();
            filter("messages", "msg_type", "5").forEach(list::add);
            list.sort(Comparator.comparing((JsonElement m) -> m.getAsJsonObject().get("time").getAsString()).reversed());
            JsonArray result = new JsonArray();
            list.forEach(result::add);
            return page(result, r);
        });
        // "1" when the logged-in user has an unread message of a kind the message centre lists
        route("message/read-status", r -> {
            String phone = StandInServer.sessions.get(r.token);
            boolean unread = false;
            for (JsonElement kind : array("message_classes")) {
                for (JsonElement message : filter("messages", "msg_type", kind.getAsJsonObject().get("msg_type").getAsString())) {
                    String id = message.getAsJsonObject().get("msg_id").getAsString();
                    unread |= phone != null && filter("message_reads", "handset", phone, "msg_id", id).isEmpty();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("read_status", unread ? "1" : "0");
            return data;
        });
        route("cate/list", r -> array("cates"));
    }

    private static JsonObject wrap(JsonObject goods) {
        JsonObject row = new JsonObject();
        row.add("product_info", goods);
        return row;
    }
}
