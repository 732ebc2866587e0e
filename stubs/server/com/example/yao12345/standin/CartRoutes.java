// Stand-in server endpoints for the goods page, the cart and checkout: a goods' detail, similar goods
// and coupons; adding to the cart, the cart, changing and deleting its rows; pricing an order and
// creating it (one order for the whole checkout).
package com.example.yao12345.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.yao12345.standin.StandInServer.Fail;
import static com.example.yao12345.standin.StandInServer.Request;
import static com.example.yao12345.standin.StandInServer.array;
import static com.example.yao12345.standin.StandInServer.filter;
import static com.example.yao12345.standin.StandInServer.find;
import static com.example.yao12345.standin.StandInServer.route;
import static com.example.yao12345.standin.StandInServer.store;
import static java.math.BigDecimal.ZERO;

class CartRoutes {

    static void register() {
        route("goods/detail", r -> {
            JsonObject goods = goods(r.param("product_id"));
            String shopId = r.param("shop_id").isEmpty() ? "" : store(r);
            JsonObject data = new JsonObject();
            data.add("product_info", goods);
            JsonArray pics = new JsonArray();
            for (JsonElement url : goods.getAsJsonArray("pics")) {
                JsonObject pic = new JsonObject();
                pic.add("url", url);
                pics.add(pic);
            }
            data.add("pic_list", pics);
            data.add("company_id", goods.get("company_id"));
            data.add("company_name", find("merchants", "company_id", str(goods, "company_id")).get("short_name"));
            data.addProperty("is_collect", filter("favourites", "shop_id", shopId, "product_id", str(goods, "product_id")).size() > 0 ? "1" : "0");
            return data;
        });
        // valid goods of the same category
        route("goods/similar", r -> {
            JsonObject goods = goods(r.param("product_id"));
            JsonArray list = new JsonArray();
            for (JsonElement other : filter("goods", "cate_id", str(goods, "cate_id"), "is_valid", "1")) {
                if (!other.equals(goods)) {
                    JsonObject item = new JsonObject();
                    item.add("product_info", other);
                    list.add(item);
                }
            }
            return list;
        });
        // the merchant's coupons, split by whether the store has taken them
        route("goods/coupons", r -> {
            String shopId = r.param("shop_id").isEmpty() ? "" : store(r);
            JsonObject data = new JsonObject();
            data.add("can_get_list", new JsonArray());
            data.add("had_get_list", new JsonArray());
            for (JsonElement coupon : filter("coupons", "company_id", str(goods(r.param("product_id")), "company_id"))) {
                boolean had = filter("coupon_takes", "shop_id", shopId, "coupons_id", str(coupon, "coupons_id")).size() > 0;
                data.getAsJsonArray(had ? "had_get_list" : "can_get_list").add(coupon);
            }
            return data;
        });
        // the same goods and specification again raises that row's quantity
        route("cart/add", r -> {
            String shopId = store(r);
            JsonObject goods = goods(r.param("product_id"));
            String specs = r.param("specifications");
            JsonArray rows = filter("cart", "shop_id", shopId, "product_id", str(goods, "product_id"), "specifications", specs);
            int n = number(r.param("car_number")) + (rows.size() == 0 ? 0 : number(str(rows.get(0), "car_number")));
            check(line(goods, specs, n));
            if (rows.size() == 0) {
                int id = 0;
                for (JsonElement row : array("cart")) {
                    id = Math.max(id, row.getAsJsonObject().get("shop_car_id").getAsInt());
                }
                JsonObject row = new JsonObject();
                row.addProperty("shop_car_id", String.valueOf(id + 1));
                row.addProperty("shop_id", shopId);
                row.add("product_id", goods.get("product_id"));
                row.addProperty("specifications", specs);
                array("cart").add(row);
                rows.add(row);
            }
            rows.get(0).getAsJsonObject().addProperty("car_number", String.valueOf(n));
            return "已加入购物车";
        });
        route("cart/list", r -> {
            String shopId = store(r);
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            JsonArray invalid = new JsonArray();
            for (JsonElement e : filter("cart", "shop_id", shopId)) {
                JsonObject row = e.getAsJsonObject();
                JsonObject goods = goods(str(row, "product_id"));
                if (!"1".equals(str(goods, "is_valid"))) {
                    JsonObject item = new JsonObject();
                    item.add("shop_car_id", row.get("shop_car_id"));
                    item.add("product_name", goods.get("product_name"));
                    item.add("cover_img", goods.get("cover_img"));
                    invalid.add(item);
                    continue;
                }
                JsonObject line = line(goods, str(row, "specifications"), row.get("car_number").getAsInt());
                line.add("shop_car_id", row.get("shop_car_id"));
                line.addProperty("isValid", true);
                group(groups, goods).getAsJsonArray("product_list").add(line);
            }
            JsonObject data = new JsonObject();
            data.add("valid_listPojo", toArray(groups));
            data.add("not_valid_listPojo", invalid);
            return data;
        });
        route("cart/update", r -> {
            JsonArray rows = filter("cart", "shop_id", store(r), "shop_car_id", r.param("shop_car_id"));
            if (rows.size() == 0) {
                throw new Fail("购物车里没有这件商品");
            }
            JsonObject row = rows.get(0).getAsJsonObject();
            int n = number(r.param("car_number"));
            check(line(goods(str(row, "product_id")), str(row, "specifications"), n));
            row.addProperty("car_number", String.valueOf(n));
            return "已修改";
        });
        route("cart/delete", r -> {
            String shopId = store(r);
            List<String> ids = Arrays.asList(r.need("shop_car_ids", "请选择商品").split("-"));
            array("cart").asList().removeIf(e -> str(e, "shop_id").equals(shopId)
                    && ids.contains(str(e, "shop_car_id")));
            return "删除成功";
        });
        route("order/submit", CartRoutes::checkout);
        route("order/pay", CartRoutes::pay);
    }

    /**
     * The order priced. Per merchant: its goods, the coupons the store has taken and not used (usable
     * when the goods reach their threshold; chosen ones must be usable) and shipping. Then the platform
     * coupon on all goods after the merchants' coupons, and the balance when asked for.
     */
    private static JsonObject checkout(Request r) {
        String shopId = store(r);
        JsonObject store = find("stores", "stores_id", shopId);
        Map<String, List<String>> chosen = new HashMap<>();
        if (!r.param("coupons_ids").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(r.param("coupons_ids")).getAsJsonArray()) {
                chosen.put(str(e, "company_id"), Arrays.asList(str(e, "coupons_ids").split("-")));
            }
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(r.need("product_info", "请选择商品")).getAsJsonArray()) {
            JsonObject goods = goods(str(e, "product_id"));
            JsonObject line = line(goods, str(e, "specifications"), number(str(e, "buy_number")));
            check(line);
            group(groups, goods).getAsJsonArray("product_list").add(line);
        }
        if (groups.isEmpty()) {
            throw new Fail("请选择商品");
        }
        BigDecimal goodsAll = ZERO, originalAll = ZERO, costAll = ZERO;
        int numAll = 0;
        for (JsonObject g : groups.values()) {
            BigDecimal original = ZERO, paid = ZERO;
            int num = 0;
            for (JsonElement e : g.getAsJsonArray("product_list")) {
                BigDecimal n = num(e, "buy_number");
                original = original.add(num(e, "original_price").multiply(n));
                paid = paid.add(num(e, "last_price").multiply(n));
                num += n.intValue();
            }
            JsonArray coupons = coupons(shopId, str(g, "company_id"), paid, chosen.getOrDefault(str(g, "company_id"), new ArrayList<>()));
            BigDecimal reduce = reduce(coupons);
            JsonObject ship = find("shipping", "company_id", str(g, "company_id"));
            BigDecimal cost = paid.compareTo(num(ship, "full_no_cost")) >= 0 ? ZERO : num(ship, "cost");
            g.add("coupons_list", coupons);
            g.addProperty("remark", "");
            g.addProperty("original_price_total", money(original));
            g.addProperty("activity_reduce_total", money(original.subtract(paid)));
            g.addProperty("company_reduce_total", money(reduce));
            g.addProperty("company_reduce_name", names(coupons));
            g.addProperty("distribution_cost", money(cost));
            g.add("full_no_cost", ship.get("full_no_cost"));
            g.addProperty("in_the_province", str(ship, "province").equals(str(store, "province")) ? "1" : "0");
            g.addProperty("product_num_total", String.valueOf(num));
            g.addProperty("end_price_total", money(paid.subtract(reduce).add(cost)));
            goodsAll = goodsAll.add(paid.subtract(reduce));
            originalAll = originalAll.add(original);
            costAll = costAll.add(cost);
            numAll += num;
        }
        JsonArray sys = coupons(shopId, "", goodsAll, Collections.singletonList(r.param("sys_coupons_ids")));
        BigDecimal sysReduce = reduce(sys);
        BigDecimal end = goodsAll.subtract(sysReduce).max(ZERO).add(costAll);
        boolean useBalance = "1".equals(r.param("is_use_balance"));
        BigDecimal used = useBalance ? num(store, "balance").min(end) : ZERO;
        JsonObject data = new JsonObject();
        data.add("company_product_list", toArray(groups));
        data.add("sys_coupons_list", sys);
        data.addProperty("distribution_cost_all", money(costAll));
        data.addProperty("product_num_all", String.valueOf(numAll));
        data.addProperty("original_price_all", money(originalAll));
        data.addProperty("end_price_all", money(end));
        data.addProperty("sys_reduce_all", money(sysReduce));
        data.addProperty("sys_reduce_name", names(sys));
        data.addProperty("is_use_balance", useBalance ? "1" : "0");
        data.addProperty("balance", money(useBalance ? used : num(store, "balance")));
        data.addProperty("actual_pay", money(end.subtract(used)));
        return data;
    }

    /**
     * One order for the priced checkout, paid ("2") when nothing is left to pay, else awaiting payment
     * ("1"); its goods leave the cart, its coupons are used and the balance used is taken off.
     */
    private static JsonObject pay(Request r) {
        JsonObject model = checkout(r);
        String shopId = r.param("shop_id");
        Map<String, String> remarks = new HashMap<>();
        if (!r.param("remark").isEmpty()) {
            for (JsonElement e : JsonParser.parseString(r.param("remark")).getAsJsonArray()) {
                remarks.put(str(e, "company_id"), str(e, "remark"));
            }
        }
        JsonArray goods = new JsonArray();
        JsonArray coupons = model.getAsJsonArray("sys_coupons_list").deepCopy();
        StringBuilder remark = new StringBuilder();
        for (JsonElement e : model.getAsJsonArray("company_product_list")) {
            JsonObject g = e.getAsJsonObject();
            goods.addAll(g.getAsJsonArray("product_list"));
            coupons.addAll(g.getAsJsonArray("coupons_list"));
            String text = remarks.getOrDefault(str(g, "company_id"), "");
            if (!text.isEmpty()) {
                remark.append(remark.length() > 0 ? "；" : "").append(str(g, "company_name")).append("：").append(text);
            }
        }
        for (JsonElement e : goods) {
            array("cart").asList().removeIf(c -> str(c, "shop_id").equals(shopId)
                    && str(c, "product_id").equals(str(e, "product_id")) && str(c, "specifications").equals(str(e, "specifications")));
        }
        for (JsonElement e : coupons) {
            if ("1".equals(str(e, "choose_status"))) {
                take(shopId, str(e, "coupons_id")).addProperty("used", "1");
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if ("1".equals(str(model, "is_use_balance")) && num(model, "balance").signum() > 0) {
            JsonObject store = find("stores", "stores_id", shopId);
            store.addProperty("balance", money(num(store, "balance").subtract(num(model, "balance"))));
            JsonObject record = new JsonObject();
            record.addProperty("shop_id", shopId);
            record.addProperty("title", "支付订单");
            record.addProperty("amount", "-" + str(model, "balance"));
            record.addProperty("time", now);
            array("fund_records").add(record);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_number", now.replaceAll("\\D", "") + (array("orders").size() + 1));
        order.addProperty("shop_id", shopId);
        order.addProperty("order_status", num(model, "actual_pay").signum() == 0 ? "2" : "1");
        order.addProperty("create_time", now);
        order.add("product_list", goods);
        order.add("product_num_total", model.get("product_num_all"));
        order.add("end_price_total", model.get("end_price_all"));
        order.add("actual_pay", model.get("actual_pay"));
        order.addProperty("remark", remark.toString());
        order.add("electronic_invoice_list", new JsonArray());
        array("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("order_number", order.get("order_number"));
        data.add("actual_pay", order.get("actual_pay"));
        return data;
    }

    private static JsonObject goods(String productId) {
        JsonObject goods = find("goods", "product_id", productId);
        if (goods == null) {
            throw new Fail("商品不存在");
        }
        return goods;
    }

    /**
     * The goods as bought in specs (a goods with specifications must name one of them): that
     * specification's price, stock and limits, the quantity and the unit price paid.
     */
    private static JsonObject line(JsonObject goods, String specs, int n) {
        JsonObject spec = goods;
        if (goods.has("sku")) {
            spec = null;
            for (JsonElement group : goods.getAsJsonObject("sku").getAsJsonArray("sku")) {
                if (str(group, "specifications").equals(specs)) {
                    spec = group.getAsJsonObject();
                }
            }
            if (spec == null) {
                throw new Fail("请选择规格");
            }
        }
        JsonObject line = goods.deepCopy();
        for (String key : new String[]{"stock", "min_order", "each_increment", "cycle_limit_number"}) {
            line.add(key, spec.get(key));
        }
        if (spec != goods) {
            line.add("original_price", spec.get("price"));
        }
        line.addProperty("specifications", specs);
        line.addProperty("car_number", String.valueOf(n));
        line.addProperty("buy_number", String.valueOf(n));
        String type = str(line, "activity_type");
        line.addProperty("last_price", money(num(line, type.isEmpty() || "买赠".equals(type) ? "original_price" : "activity_price")));
        return line;
    }

    /** A quantity is refused for goods no longer on sale, under the minimum, past the stock or the limit. */
    private static void check(JsonObject line) {
        int n = line.get("buy_number").getAsInt();
        String unit = str(line, "unit");
        if (!"1".equals(str(line, "is_valid"))) {
            throw new Fail("商品已失效");
        } else if (n < line.get("min_order").getAsInt()) {
            throw new Fail("最小起订量为" + str(line, "min_order") + unit);
        } else if (n > line.get("stock").getAsInt()) {
            throw new Fail("库存不足");
        } else if (n > line.get("cycle_limit_number").getAsInt()) {
            throw new Fail("已达到最大限购" + str(line, "cycle_limit_number") + unit);
        }
    }

    private static JsonObject group(Map<String, JsonObject> groups, JsonObject goods) {
        return groups.computeIfAbsent(str(goods, "company_id"), id -> {
            JsonObject group = new JsonObject();
            group.addProperty("company_id", id);
            group.add("company_name", find("merchants", "company_id", id).get("short_name"));
            group.add("product_list", new JsonArray());
            return group;
        });
    }

    /** The store's taken, unused coupons of a merchant ("" for the platform's), usable from base on. */
    private static JsonArray coupons(String shopId, String companyId, BigDecimal base, List<String> chosen) {
        JsonArray list = new JsonArray();
        for (JsonElement e : filter("coupons", "company_id", companyId)) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            if (take(shopId, str(coupon, "coupons_id")) != null) {
                boolean can = base.compareTo(num(coupon, "full_price")) >= 0;
                boolean choose = chosen.contains(str(coupon, "coupons_id"));
                if (choose && !can) {
                    throw new Fail("未满" + str(coupon, "full_price") + "元，不能使用该优惠券");
                }
                coupon.addProperty("can_choose", can ? 1 : 0);
                coupon.addProperty("choose_status", choose ? 1 : 0);
                list.add(coupon);
            }
        }
        return list;
    }

    private static JsonObject take(String shopId, String couponsId) {
        for (JsonElement e : filter("coupon_takes", "shop_id", shopId, "coupons_id", couponsId)) {
            if (!e.getAsJsonObject().has("used")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static BigDecimal reduce(JsonArray coupons) {
        BigDecimal sum = ZERO;
        for (JsonElement e : coupons) {
            if ("1".equals(str(e, "choose_status"))) {
                sum = sum.add(num(e, "reduce_price"));
            }
        }
        return sum;
    }

    private static String names(JsonArray coupons) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : coupons) {
            if ("1".equals(str(e, "choose_status"))) {
                sb.append(sb.length() > 0 ? " " : "").append("满").append(str(e, "full_price")).append("减").append(str(e, "reduce_price"));
            }
        }
        return sb.toString();
    }

    private static JsonArray toArray(Map<String, JsonObject> groups) {
        JsonArray array = new JsonArray();
        groups.values().forEach(array::add);
        return array;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的数量");
        }
    }

    private static String str(JsonElement e, String key) {
        JsonObject o = e.getAsJsonObject();
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static BigDecimal num(JsonElement o, String key) {
        return str(o, key).isEmpty() ? ZERO : new BigDecimal(str(o, key));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
