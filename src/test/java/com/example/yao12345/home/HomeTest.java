/*
 * Tests the home tab of the main window and the screens it leads to: its header sections and their
 * taps, the recommend pager's paging, the popup ad, paged loading of recommended goods, the
 * message icon's login gate and unread dot, the certification entry for a user without a store,
 * and the camera permission behind scanning. Tests change the server's tables through
 * StandInServer before opening the window with main(0). Started screens are checked in the order
 * they were started with started(), and each check takes that screen's intent off the queue of
 * started activities. Rows are reached with item(), which scrolls to a position and waits for its
 * view.
 */
package com.example.yao12345.home;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.standin.StandInServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeAreaTest {

    @Test
    public void theHomePageShowsItsSectionsAndRoutesTheirTaps() throws Exception {
        // The list holds five rows here. Position 0 is the header, which carries the icons,
        // banners, recommend pager, notices and zones, and the goods rows follow it.
        MainActivity main = main(0);
        RecyclerView goods = main.findViewById(R.id.rv_base_recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 5);
        View head = goods.getLayoutManager().findViewByPosition(0);

        RecyclerView icons = head.findViewById(R.id.rv_guide);
        assertEquals("我的钱包", text(item(icons, 2), R.id.tv_name));
        tap(item(icons, 2));
        started(main, MyWalletActivity.class);
        // tapBanner shifts index 0 to position 1 because the banner loops. The top banner's first
        // page opens product 101, and the push banner's opens the list of all merchants.
        tapBanner(head.findViewById(R.id.banner_top), 0);
        assertEquals("101", product(started(main, GoodsDetailActivity.class)));
        tapBanner(head.findViewById(R.id.banner_push), 0);
        started(main, AllMerchantActivity.class);
        tap(head.findViewById(R.id.iv_bg_recommend));
        assertEquals("1", started(main, MerChantGoodsActivity.class).getStringExtra("id"));

        ViewPager pager = head.findViewById(R.id.vp_recommend);
        // The recommend pager has two pages, and the indicator row has one child per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) head.findViewById(R.id.ll_vp_scroll)).getChildCount());
        waitFor(() -> pager.getChildCount() > 0);
        tap(pager.getChildAt(0).findViewById(R.id.iv_3));
        assertEquals("103", product(started(main, GoodsDetailActivity.class)));

        ViewFlipper marquee = head.findViewById(R.id.mv_notices);
        // Each notice shows a title line, then its content after a line break.
        assertEquals("平台公告\n3 月起平台券每周一上新", ((TextView) marquee.getChildAt(0)).getText().toString());
        tap(marquee.getChildAt(0));
        started(main, MessageMallHeadLineActivity.class);

        RecyclerView zones = head.findViewById(R.id.rv_activity);
        // The first zone is running, so it counts down to its end. The second has not started yet,
        // so it counts down to its start. Its goods names are joined with "、".
        assertTrue(text(item(zones, 0), R.id.tv_time).endsWith("后结束"));
        assertTrue(text(item(zones, 1), R.id.tv_time).endsWith("后开始"));
        assertEquals("蒙脱石散、阿胶", text(item(zones, 1), R.id.tv_goods));
        tap(item(zones, 0));
        // Zone screens receive plain values, and index 1 holds the zone's name.
        assertEquals("专区名称：限时特价", started(main, GoodsPlatformActivityGActivity.class).getStringArrayExtra("values")[1]);

        // Goods rows begin at position 1, right after the header.
        assertEquals("感冒灵颗粒", text(item(goods, 1), R.id.tv_goods_title));
        tap(item(goods, 2));
        assertEquals("102", product(started(main, GoodsDetailActivity.class)));
        tap(main.findViewById(R.id.ll_search));
        started(main, SearchIndexActivity.class);

        // The popup ad dialog is already showing once the page has loaded. Tapping the ad opens
        // coupons on tab 1, and the cancel icon dismisses the dialog.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        tap(ad.findViewById(R.id.iv_ad));
        assertEquals(1, started(main, CouponMainActivity.class).getIntExtra("tab", -1));
        tap(ad.findViewById(R.id.iv_cancel));
        assertFalse(ad.isShowing());
    }

    /**
     * Each pass filters again, so get(7) removes whatever now sits eighth among locate_id 6 ads.
     * After three passes, the three entries after the first seven are gone. Removing the locate_id
     * 7 ad leaves no popup ad at all.
     */
    @Test
    public void recommendAdsPastAMultipleOfFiveGetALastShorterPageAndNoPopupAdMeansNone() throws Exception {
        for (int i = 0; i < 3; i++) {
            StandInServer.array("ads").remove(StandInServer.filter("ads", "locate_id", "6").get(7));
        }
        StandInServer.array("ads").remove(StandInServer.find("ads", "locate_id", "7"));
        MainActivity main = main(0);
        RecyclerView goods = main.findViewById(R.id.rv_base_recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 5);
        ViewPager pager = goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.vp_recommend);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The second page is brought up so that its fragment gets a view. On that page the iv_2
        // slot links to store 3, while the empty iv_3 slot starts nothing.
        pager.setCurrentItem(1, false);
        View last = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        tap(last.findViewById(R.id.iv_2));
        assertEquals("3", started(main, MerChantGoodsActivity.class).getStringExtra("id"));
        tap(last.findViewById(R.id.iv_3));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A 300 ms wall-clock wait gives any popup time to appear. Afterwards no toast has been
        // shown and no shown dialog contains the ad image.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(ShadowToast.getTextOfLatestToast());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.iv_ad));
        }
    }

    @Test
    public void aLoggedOutUserReadsTheMallsHeadlines() throws Exception {
        // The headline screen works without a login. It is built from the intent that the header's
        // notice area started, and it lists two headlines.
        MainActivity main = main(0);
        RecyclerView goods = main.findViewById(R.id.rv_base_recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 5);
        tap(goods.getLayoutManager().findViewByPosition(0).findViewById(R.id.nl_scroll));
        Intent intent = started(main, MessageMallHeadLineActivity.class);
        RecyclerView headLines = Robolectric.buildActivity(MessageMallHeadLineActivity.class, intent).setup().get().findViewById(R.id.rv_base_recycler);
        waitFor(() -> headLines.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theRecommendedGoodsLoadPageByPage() throws Exception {
        // Adds eight copies of product 103 with ids 900 to 907, keeping 103's title. The first
        // load then shows 11 rows, which is the header plus a page of ten goods.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = StandInServer.find("goods", "product_id", "103").deepCopy();
            copy.addProperty("product_id", "90" + i);
            StandInServer.array("goods").add(copy);
        }
        RecyclerView goods = main(0).findViewById(R.id.rv_base_recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 11);
        // Scrolling to row 10 makes the list fetch the next page, which brings the rest of the
        // goods and 13 rows in all. Row 12 is a copy, so it shows 103's title.
        item(goods, 10);
        waitFor(() -> goods.getAdapter().getItemCount() == 13);
        assertEquals("阿胶", text(item(goods, 12), R.id.tv_goods_title));
    }

    @Test
    public void theMessageIconNeedsALoginAndItsDotFollowsTheServer() throws Exception {
        // While logged out, the message icon leads to login instead of the message center.
        MainActivity main = main(0);
        tap(main.findViewById(R.id.fl_message));
        started(main, LoginActivity.class);

        loginAs("13800000001");
        List<Boolean> unread = new ArrayList<>();
        // Records the value extra of every update_mine broadcast, so the test can check the unread
        // state passed on with each refresh.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                unread.add(intent.getBooleanExtra("value", false));
            }
        }, new IntentFilter("update_mine"));
        send(new Intent("login_success"));
        View dot = main.findViewById(R.id.iv_message);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertTrue(unread.get(unread.size() - 1));
        // Marks every message as read for this handset. The update_message_center broadcast then
        // makes the window refetch, which hides the dot and sends false.
        for (JsonElement message : StandInServer.array("messages")) {
            JsonObject read = new JsonObject();
            read.addProperty("handset", "13800000001");
            read.add("msg_id", message.getAsJsonObject().get("msg_id"));
            StandInServer.array("message_reads").add(read);
        }
        send(new Intent("update_message_center"));
        waitFor(() -> dot.getVisibility() == View.GONE);
        assertFalse(unread.get(unread.size() - 1));
        tap(main.findViewById(R.id.fl_message));
        started(main, MessageCenterActivity.class);
    }

    /**
     * User 13800000002 has no store, so the certification entry is shown. Once the personal
     * application is submitted it is hidden, and it stays hidden after a store switch broadcast.
     */
    @Test
    public void aUserWithoutAStoreIsOfferedCertificationUntilApplying() throws Exception {
        loginAs("13800000002");
        MainActivity main = main(0);
        View entry = main.findViewById(R.id.rl_authentication);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        tap(entry);
        AuthCreateActivity create = Robolectric.buildActivity(AuthCreateActivity.class, started(main, AuthCreateActivity.class)).setup().get();
        tap(create.findViewById(R.id.ll_apply_type));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_person));
        type(create, R.id.et_name, "李四");
        type(create, R.id.et_address, "中山路 1 号");
        type(create, R.id.et_mobile, "13800000002");
        tap(create.findViewById(R.id.ll_area));
        // Taps the first button of the area picker dialog to get past the area step.
        tap(all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class).get(0));
        tap(create.findViewById(R.id.tv_upload));
        waitFor(() -> "创建成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, entry.getVisibility());
        send(new Intent("switch_store"));
        assertEquals(View.GONE, entry.getVisibility());
    }

    @Test
    public void scanningAsksForTheCameraAndARefusalIsSaid() {
        MainActivity main = main(0);
        // The scan icon asks for the camera permission. The denial is fed straight back to the
        // activity, and idling the main looper lets the resulting toast be shown.
        tap(main.findViewById(R.id.iv_left));
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有获得权限，无法使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
