// Stand-in server endpoints for a store's orders (a status's list, details, cancelling one awaiting
// payment, confirming receipt, handing in the payment picture) and its after-sale orders.
package com.example.yao12345.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.Request;
import static com.example.yao12345.standin.StandInServer.filter;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.page;
import static com.example.yao12345.standin.StandInServer.route;
import static com.example.yao12345.standin.StandInServer.store;

class OrderRoutes {

    static void register() {
        route("order/list", r -> {
            JsonArray orders = filter("orders", "shop_id", store(r), "order_status", r.param("order_status"));
            orders.asList().sort((a, b) -> time(b).compareTo(time(a)));
            return orders;
        });
        route("order/detail", r -> own(r, "orders", "order_number", "订单不存在"));
        route("order/cancel", r -> move(r, "1", "5", "只能取消待付款的订单"));
        route("order/confirm", r -> move(r, "3", "4", "只能确认待收货的订单"));
        route("order/pay-image", r -> {
            JsonObject order = own(r, "orders", "order_number", "订单不存在");
            if (!order.get("order_status").getAsString().equals("1")) {
                throw new Fail("该订单无需支付");
            }
            order.addProperty("pay_image", r.need("pay_image", "请上传支付凭证"));
            return "提交成功";
        });
        route("after-sale/list", r -> page(filter("after_sales", "shop_id", store(r), "return_status", r.param("return_status")), r));
        route("after-sale/detail", r -> own(r, "after_sales", "return_number", "售后单不存在"));
    }

    private static String time(JsonElement order) {
        return order.getAsJsonObject().get("create_time").getAsString();
    }

    /** The record of key whose field is the request's, when a store of the logged-in user owns it. */
    private static JsonObject own(Request r, String key, String field, String missing) {
        String phone = r.user().get("handset").getAsString();
        JsonObject row = find(key, field, r.need(field, missing));
        if (row == null || !find("stores", "stores_id", row.get("shop_id").getAsString()).get("user").getAsString().equals(phone)) {
            throw new Fail(missing);
        }
        return row;
    }

    /** Moves the request's order from status from to status to. */
    private static String move(Request r, String from, String to, String refused) {
        JsonObject order = own(r, "orders", "order_number", "订单不存在");
        if (!order.get("order_status").getAsString().equals(from)) {
            throw new Fail(refused);
        }
        order.addProperty("order_status", to);
        return "操作成功";
    }
}
