/*
 * Tests of order confirmation. `ConfirmOrderActivity` is built from a `GoodsBuyModel` as the cart
 * sends it, and `checkout` waits until the server's priced total is shown. Coupon dialogs and the
 * balance toggle reprice the order. Each step is checked in the total and footer texts, and
 * payment outcomes in the server's `orders`, `cart`, `coupon_takes`, `stores` and `fund_records`
 * tables. The merchant goods list `ConfirmOrderGoodsActivity` is checked both from a checkout and
 * when started directly.
 */
package com.example.yao12345.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderGoodsActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.example.yao12345.standin.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends CartAreaTest {

    /**
     * Set by `checkout` and read by `merchant` and the assertions, so `checkout` must run first in
     * each test.
     */
    private ConfirmOrderActivity order;
    private View root;

    /** Checkout of goods given as product id, specifications, number, ...; once priced to pay. */
    private void checkout(String pay, String... goods) throws Exception {
        loginAs("13800000001");
        List<GoodsBuyModel.ProductInfoModel> list = new ArrayList<>();
        // Goods come in threes: id, specifications, number. A count that is not a multiple of
        // three runs past the array.
        for (int i = 0; i < goods.length; i += 3) {
            GoodsBuyModel.ProductInfoModel product = new GoodsBuyModel.ProductInfoModel();
            product.setProduct_id(goods[i]);
            product.setSpecifications(goods[i + 1]);
            product.setBuy_number(goods[i + 2]);
            list.add(product);
        }
        GoodsBuyModel model = new GoodsBuyModel();
        model.setProduct_info(list);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("from_cart", ConfirmOrderActivity.SHOPPING_CAR_TYPE).putExtra("model", model);
        order = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        root = order.getWindow().getDecorView();
        // A null `pay` skips the wait, for checkouts that are expected to close instead of showing
        // a total.
        if (pay != null) {
            waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ " + pay));
        }
    }

    private void cartCheckout() throws Exception {
        // 101 ×2, 102 ×4 and 201 ×1, which the server prices at 280.80 to pay.
        checkout("280.80", "101", "10g*9袋", "2", "102", "10g*20袋", "4", "201", "250g", "1");
    }

    private View merchant(int position) throws Exception {
        return item(order.findViewById(R.id.rv_lv1), position);
    }

    /** Ticks the coupon at position in the dialog just opened. */
    private static void tick(int position) throws Exception {
        // Always the most recent dialog, so call this right after the tap that opens one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(item(dialog.findViewById(R.id.rc_coupon_dialog), position).findViewById(R.id.cb_1));
    }

    @Test
    public void pricedByTheServerAndRepricedByCouponsAndTheBalance() throws Exception {
        cartCheckout();
        // As priced, merchant 0 has one coupon already chosen, bringing its goods to 82.80, and a
        // platform coupon is available.
        assertEquals("已选1张券", text(merchant(0), R.id.tv_coupon_state));
        assertEquals("82.80", text(merchant(0), R.id.tv_price_after_prefer));
        assertEquals("省内订单未满100.00元需付运费", text(merchant(0), R.id.tv_exempt_trans));
        assertEquals("省外订单已满100.00元免运费", text(merchant(1), R.id.tv_exempt_trans));
        assertEquals("可用优惠券", text(root, R.id.tv_coupon_content));

        // Worked: the platform coupon takes 20.00, so 280.80 − 20.00 = 260.80. The balance then
        // covers all 260.80, leaving 0.00.
        tap(order.findViewById(R.id.ll_coupon));
        tick(0);
        waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ 260.80"));
        assertEquals("-¥ 20.00", text(root, R.id.tv_foot_confirm_platform_prefer));
        tap(order.findViewById(R.id.img_balance_reduce));
        waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ 0.00"));
        assertEquals("-¥ 260.80", text(root, R.id.tv_foot_confirm_balance_reduce));

        // Tapping the chosen merchant coupon again unticks it. The balance share grows by 5.00, to
        // 265.80, and the state returns to 1张券可用.
        tap(merchant(0).findViewById(R.id.ll_store_head));
        tick(0);
        waitFor(() -> text(root, R.id.tv_foot_confirm_balance_reduce).equals("-¥ 265.80"));
        assertEquals("1张券可用", text(merchant(0), R.id.tv_coupon_state));
    }

    @Test
    public void aCouponThatWouldBreakThePlatformCouponIsRefusedAndUnticked() throws Exception {
        // Priced at 198.70, with no platform coupon usable at first.
        checkout("198.70", "102", "10g*20袋", "8", "103", "3g*10袋", "3", "101", "10g*9袋", "3");
        assertEquals("无可用优惠券", text(root, R.id.tv_coupon_content));
        // Ticking merchant 0's first coupon moves the total from 198.70 to 203.70, 5.00 more.
        tap(merchant(0).findViewById(R.id.ll_store_head));
        tick(0);
        waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ 203.70"));
        // the platform coupon has become usable: its row takes taps again
        assertTrue(order.findViewById(R.id.ll_coupon).isClickable());
        // The platform coupon takes 20.00: 203.70 − 20.00 = 183.70.
        tap(order.findViewById(R.id.ll_coupon));
        tick(0);
        waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ 183.70"));
        // With the platform coupon in place, ticking the merchant coupon again is refused. Its box
        // is left unticked and the total stays 183.70.
        tap(merchant(0).findViewById(R.id.ll_store_head));
        tick(0);
        waitFor(() -> "未满200元，不能使用该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!((CheckBox) item(ShadowDialog.getLatestDialog().findViewById(R.id.rc_coupon_dialog), 0).findViewById(R.id.cb_1)).isChecked());
        assertEquals("实付 : ¥ 183.70", text(root, R.id.tv_car_total));
        // the refused coupon is not sent again with the next change
        tap(order.findViewById(R.id.img_balance_reduce));
        waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ 0.00"));
    }

    @Test
    public void payingWithTheBalanceCreatesOnePaidOrderAndOpensTheOrders() throws Exception {
        List<String> sent = new ArrayList<>();
        // Counts `confirm_order_pay_success` broadcasts, so paying can be checked to send exactly
        // one.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, new IntentFilter("confirm_order_pay_success"));
        cartCheckout();
        ((EditText) merchant(0).findViewById(R.id.edt_message)).setText("请尽快发货");
        tap(order.findViewById(R.id.img_balance_reduce));
        waitFor(() -> text(root, R.id.tv_car_total).equals("实付 : ¥ 0.00"));
        // Paid fully by balance, the screen finishes and opens the orders screen at page 1.
        tap(order.findViewById(R.id.tv_car_settlement));
        waitFor(order::isFinishing);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("page", -1));
        assertEquals(1, sent.size());

        JsonObject created = lastOrder();
        // Worked: the store balance falls from 500.00 to 219.20 (500.00 − 280.80), with a fund
        // record of −280.80. The paid goods leave the cart, so only 105 remains, and coupon 3 is
        // marked used.
        assertEquals("2", created.get("order_status").getAsString());
        assertEquals("280.80", created.get("end_price_total").getAsString());
        assertEquals("康源医药：请尽快发货", created.get("remark").getAsString());
        assertEquals(3, created.getAsJsonArray("product_list").size());
        assertEquals("105:100片×1", cart("1"));
        assertTrue(StandInServer.filter("coupon_takes", "coupons_id", "3").get(0).getAsJsonObject().has("used"));
        assertEquals("219.20", StandInServer.find("stores", "stores_id", "1").get("balance").getAsString());
        assertEquals("-280.80", StandInServer.array("fund_records").get(StandInServer.array("fund_records").size() - 1).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void payingTheRestOpensThePayScreenWithTheOrder() throws Exception {
        cartCheckout();
        // Without the balance, settling creates a sixth order in status "1". It then opens
        // `PayActivity`, which shows the order number and the amount due.
        tap(order.findViewById(R.id.tv_car_settlement));
        waitFor(() -> StandInServer.array("orders").size() == 6);
        JsonObject created = lastOrder();
        assertEquals("1", created.get("order_status").getAsString());
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("订单号：" + created.get("order_number").getAsString(), next.getStringArrayExtra("values")[0]);
        assertEquals("应付金额：¥280.80", next.getStringArrayExtra("values")[1]);
    }

    @Test
    public void theAddressAndTotalsSpanTheScreen() throws Exception {
        cartCheckout();
        // The head and footer views are expected to be exactly as wide as the window's decor view.
        int width = root.getWidth();
        assertEquals(width, ((ViewGroup) order.findViewById(R.id.ll_head_container)).getChildAt(0).getWidth());
        assertEquals(width, ((ViewGroup) order.findViewById(R.id.ll_footer_container)).getChildAt(0).getWidth());
    }

    @Test
    public void aMerchantsGoodsOpenInTheirList() throws Exception {
        cartCheckout();
        // The goods block opens that merchant's list, with quantities 2 and 4 as given.
        tap(merchant(0).findViewById(R.id.rl_goods));
        ConfirmOrderGoodsActivity goods = opened(order, ConfirmOrderGoodsActivity.class);
        View list = goods.findViewById(R.id.rv_base_recycler);
        assertEquals("感冒灵颗粒", text(item(list, 0), R.id.tv_car_goods_name));
        assertEquals("数量x2", text(item(list, 0), R.id.tv_count));
        assertEquals("数量x4", text(item(list, 1), R.id.tv_count));
    }

    @Test
    public void aFixedPriceGoodsShowsNoLimitInARowThatShowedOne() throws Exception {
        JsonArray goods = new JsonArray();
        // Twenty copies of 101: the first ten 特价, the last ten 一口价. Rows scrolled in later can
        // reuse views of earlier rows, and each 一口价 row must still show an empty limit tag.
        for (int i = 0; i < 20; i++) {
            JsonObject model = StandInServer.find("goods", "product_id", "101").deepCopy();
            model.addProperty("activity_type", i < 10 ? "特价" : "一口价");
            goods.add(model);
        }
        JsonObject merchant = new JsonObject();
        merchant.add("product_list", goods);
        Activity host = host();
        // Started from a plain host activity, with the merchant model converted from JSON by Gson.
        ConfirmOrderGoodsActivity.start(host, new Gson().fromJson(merchant, ConfirmOrderModel.Company_product_list.class));
        View list = opened(host, ConfirmOrderGoodsActivity.class).findViewById(R.id.rv_base_recycler);
        for (int i = 0; i < 20; i++) {
            assertEquals(i < 10 ? "限购5件" : "", text(item(list, i), R.id.tv_tag2));
        }
    }

    @Test
    public void goodsNoLongerOnSaleCloseTheCheckout() throws Exception {
        // 105 is the goods shown in the cart's invalid group. Checking it out must end in a toast
        // and a closed screen, not a total.
        checkout(null, "105", "100片", "1");
        waitFor(() -> "商品已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.isFinishing());
    }

    /**
     * The newest order is the last element of the server's `orders` array.
     */
    private static JsonObject lastOrder() {
        return StandInServer.array("orders").get(StandInServer.array("orders").size() - 1).getAsJsonObject();
    }
}
