// Stand-in server endpoints for the merchant pages: ads by slot and owner, merchants, their coupons
// (taking them for a store), goods categories and goods.
package com.example.yao12345.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.Request;
import static com.example.yao12345.standin.StandInServer.array;
import static com.example.yao12345.standin.StandInServer.filter;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.page;
import static com.example.yao12345.standin.StandInServer.route;
import static com.example.yao12345.standin.StandInServer.store;

class MerchantRoutes {

    static void register() {
        // "owner" is the merchant an ad belongs to, "" for the platform's own slots
        route("ad/list", r -> filter("ads", "locate_id", r.param("locate_id"), "owner", r.param("company_id")));
        route("merchant/list", r -> page(array("merchants"), r));
        route("merchant/detail", r -> {
            JsonObject merchant = merchant(r).deepCopy();
            merchant.addProperty("product_number", String.valueOf(filter("goods", "company_id", r.param("company_id")).size()));
            return merchant;
        });
        route("merchant/coupons", r -> {
            merchant(r);
            JsonObject data = new JsonObject();
            data.add("can_get_list", new JsonArray());
            data.add("had_get_list", new JsonArray());
            for (JsonElement coupon : filter("coupons", "company_id", r.param("company_id"))) {
                data.getAsJsonArray(taken(r.param("shop_id"), coupon) ? "had_get_list" : "can_get_list").add(coupon);
            }
            return data;
        });
        route("coupon/take", r -> {
            String shopId = store(r);
            JsonObject coupon = find("coupons", "coupons_id", r.need("coupons_id", "请选择优惠券"));
            if (coupon == null || !coupon.get("company_id").getAsString().equals(r.param("company_id"))) {
                throw new Fail("优惠券不存在");
            }
            if (taken(shopId, coupon)) {
                throw new Fail("已领取过该优惠券");
            }
            take(shopId, coupon);
            return "领取成功";
        });
        route("coupon/take-all", r -> {
            String shopId = store(r);
            int count = 0;
            for (JsonElement coupon : filter("coupons", "company_id", merchant(r).get("company_id").getAsString())) {
                if (!taken(shopId, coupon)) {
                    take(shopId, coupon);
                    count++;
                }
            }
            if (count == 0) {
                throw new Fail("没有可领取的优惠券");
            }
            return "领取成功" + count + "张";
        });
        route("merchant/cates", r -> filter("merchant_cates", "company_id", merchant(r).get("company_id").getAsString()));
        route("merchant/goods", r -> page(filter("goods", "company_id", r.param("company_id"), "cate_id", r.param("cate_id")), r));
    }

    private static JsonObject merchant(Request r) {
        JsonObject merchant = find("merchants", "company_id", r.param("company_id"));
        if (merchant == null) {
            throw new Fail("商家不存在");
        }
        return merchant;
    }

    private static boolean taken(String shopId, JsonElement coupon) {
        String id = coupon.getAsJsonObject().get("coupons_id").getAsString();
        return !filter("coupon_takes", "shop_id", shopId, "coupons_id", id).isEmpty();
    }

    private static void take(String shopId, JsonElement coupon) {
        JsonObject row = new JsonObject();
        row.addProperty("shop_id", shopId);
        row.add("coupons_id", coupon.getAsJsonObject().get("coupons_id"));
        array("coupon_takes").add(row);
    }
}
