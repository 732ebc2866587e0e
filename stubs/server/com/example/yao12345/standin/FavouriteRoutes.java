// Stand-in server endpoints for a store's favourite goods: adding one, and cancelling one or several
// ("-"-joined product ids). The goods page, the cart and the favourites list share them.
package com.example.yao12345.standin;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.array;
import static com.example.yao12345.standin.StandInServer.filter;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.route;
import static com.example.yao12345.standin.StandInServer.store;

class FavouriteRoutes {

    static void register() {
        route("goods/collect", r -> {
            String shopId = store(r);
            String productId = r.need("product_id", "请选择商品");
            if (find("goods", "product_id", productId) == null) {
                throw new Fail("商品不存在");
            }
            if (filter("favourites", "shop_id", shopId, "product_id", productId).size() == 0) {
                JsonObject row = new JsonObject();
                row.addProperty("shop_id", shopId);
                row.addProperty("product_id", productId);
                array("favourites").add(row);
            }
            return "收藏成功";
        });
        route("goods/collect-cancel", r -> {
            String shopId = store(r);
            List<String> ids = Arrays.asList(r.need("product_id", "请选择商品").split("-"));
            array("favourites").asList().removeIf(f -> f.getAsJsonObject().get("shop_id").getAsString().equals(shopId)
                    && ids.contains(f.getAsJsonObject().get("product_id").getAsString()));
            return "已取消收藏";
        });
    }
}
