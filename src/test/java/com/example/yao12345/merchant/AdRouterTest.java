/*
 * The test feeds ClickAdvertisementHandlePresenter one AdvertisementModel per url_type and checks
 * where each one leads. Each model is parsed with Gson from the AD template, which has url_type
 * filled in. Types "1" and "" must show the prompt toast and start nothing. Every type from "2" to
 * "25" must start the class listed in its route row, with every expected value found somewhere in
 * the intent's extras.
 */
package com.example.yao12345.merchant;

import android.app.Activity;
import android.content.Intent;

import com.example.yao12345.AppTest;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.presenter.contact.ClickAdvertisementHandleContact;
import com.example.yao12345.mvp.presenter.presenter.ClickAdvertisementHandlePresenter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdRouterTest extends AppTest {

    /**
     * Every field holds a different value, so finding a value in the extras shows which field was
     * passed on. Single quotes parse because Gson reads the JSON leniently.
     */
    private static final String AD = "{'url_type':'%s','sys_zone_id':'z1','sys_zone_name':'秒杀专区','sys_zone_type':'2',"
            + "'company_zone_id':'z2','company_zone_name':'店铺特价','company_zone_type':'3','product_id':'p1','order_number':'o1',"
            + "'return_number':'r1','search':'感冒','company_id':'c1','shop_id':'s1','prompt':'敬请期待'}";

    /** Every value the intent carries, as text. */
    private static String extras(Intent intent) {
        // Values are joined with '|' in keySet order, which is not fixed. That is why callers test
        // with contains() rather than comparing the whole string.
        StringBuilder sb = new StringBuilder();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                // A String[] extra is printed with Arrays.toString so each of its elements can be
                // found. Any other value goes through String.valueOf, so a null value shows as
                // "null".
                sb.append(value instanceof String[] ? Arrays.toString((String[]) value) : String.valueOf(value)).append('|');
            }
        }
        return sb.toString();
    }

    @Test
    public void everyLinkTypeOpensItsScreenWithTheValuesItPasses() {
        // Each row reads: url_type, class name under com.example.yao12345.mvp.ui.activity, then
        // the values that must appear in the extras. For example,
        // {"12","auth.AuthInfoActivity","s1"} means type 12 must open AuthInfoActivity carrying
        // the shop_id value s1.
        String[][] routes = {
                {"2", "main.MainActivity", "0"}, {"3", "goods.GoodsPlatformCommonLActivity", "z1", "秒杀专区", "2"},
                {"4", "goods.GoodsPlatformActivityGActivity", "z1", "秒杀专区", "2"}, {"5", "main.MainActivity", "1"},
                {"6", "sign.SignIndexActivity"}, {"7", "coupon.CouponMainActivity", "0"}, {"8", "coupon.CouponMainActivity", "1"},
                {"9", "my.MyWalletActivity"}, {"10", "my.MyAuthActivity"}, {"11", "auth.AuthCreateActivity"},
                {"12", "auth.AuthInfoActivity", "s1"}, {"13", "order.OrderDetailActivity", "o1"},
                {"14", "order.AfterSaleOrderDetailActivity", "r1"}, {"15", "mine.PlatformQualificationActivity"},
                {"16", "my.AboutActivity"}, {"17", "other.RegistrationProtocolActivity", "privacy_protocol"},
                {"18", "other.RegistrationProtocolActivity", "registration_protocol"}, {"19", "merchant.AllMerchantActivity"},
                {"20", "merchant.MerChantGoodsActivity", "c1"}, {"21", "goods.GoodsMerchantCommonLActivity", "c1", "z2", "店铺特价", "3"},
                {"22", "goods.GoodsMerchantActivityGActivity", "c1", "z2", "店铺特价", "3"}, {"23", "search.SearchResultActivity", "感冒"},
                {"24", "goods.GoodsDetailActivity", "p1"}, {"25", "order.LogisticsDetailsActivity", "o1"}};
        Activity host = Robolectric.setupActivity(Activity.class);
        // The view callbacks do nothing, because the test checks only toasts and started intents.
        ClickAdvertisementHandlePresenter router = new ClickAdvertisementHandlePresenter(new ClickAdvertisementHandleContact.view() {
            @Override
            public void dismissLoadingDialog() {
            }

            @Override
            public void unLogin() {
            }
        });
        // Resetting the toasts after each pass means the second pass cannot be satisfied by the
        // toast left over from the first.
        for (String type : new String[]{"1", ""}) {
            router.clickAdvertisementHandle(host, new Gson().fromJson(String.format(AD, type), AdvertisementModel.class));
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
            ShadowToast.reset();
        }
        for (String[] route : routes) {
            // The Robolectric clock moves one second forward before each click, so no two clicks
            // happen at the same simulated time.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            router.clickAdvertisementHandle(host, new Gson().fromJson(String.format(AD, route[0]), AdvertisementModel.class));
            Intent next = shadowOf(host).getNextStartedActivity();
            // The url_type in the message identifies which route failed.
            assertEquals("url_type " + route[0], "com.example.yao12345.mvp.ui.activity." + route[1], next.getComponent().getClassName());
            // Checking starts at index 2 because the first two entries are the type and the class
            // name.
            for (int i = 2; i < route.length; i++) {
                assertTrue("url_type " + route[0] + ": " + extras(next), extras(next).contains(route[i]));
            }
        }
    }
}
