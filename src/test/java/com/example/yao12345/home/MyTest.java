/*
 * These Robolectric tests cover the screen that MainActivity shows after main(3): the store header
 * for logged-in and logged-out users, which screens its taps open, and how a pull-to-refresh and
 * the login broadcasts update it. Two things carry state between steps: the StandInServer records
 * that a test edits, and the values held by UserServiceUtil. Order matters in each test. A record
 * must be edited before the reload it should show up in, and loginAs must run before the broadcast
 * that makes the header read the new user.
 */
package com.example.yao12345.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCollectActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCouponActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.standin.StandInServer;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyTest extends HomeAreaTest {

    @Test
    public void aLoggedInUserSeesTheStoreAndPullingReloadsIt() throws Exception {
        loginAs("13800000001");
        MainActivity main = main(3);
        // Joining name and auth state with a space lets one assertion check both fields of the
        // header.
        assertEquals("康宁大药房 门店已认证", text(main.findViewById(R.id.rl_my_information), R.id.tv_my_name) + " " + text(main.findViewById(R.id.rl_my_information), R.id.tv_auth_state));
        tap(main.findViewById(R.id.tv_my_name));
        // For a logged-in user, tapping the name starts no screen at all, so the next started
        // intent is null.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The first banner page leads to AboutActivity.
        tapBanner(main.findViewById(R.id.banner), 0);
        started(main, AboutActivity.class);

        // This moves the user's current store on the server before the reload. The header can only
        // change to the second store if the refresh fetches the user again.
        StandInServer.find("users", "handset", "13800000001").addProperty("current_store_id", "2");
        SwipeRefreshLayout refresh = main.findViewById(R.id.easyRefreshLayout);
        // The listener is pulled from SwipeRefreshLayout's private mListener field and called
        // directly. setRefreshing(true) comes first so that waitFor has a true-to-false change to
        // wait for. Without it, the wait would pass at once, before the reload answers.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("仁和诊所", text(main.findViewById(R.id.rl_my_information), R.id.tv_my_name));
        // The reload also stores the new store id, "2", in UserServiceUtil.
        assertEquals("2", UserServiceUtil.getStoreId());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginUntilTheLoginBroadcast() throws Exception {
        // No loginAs call precedes this, so the screen opens logged out.
        MainActivity main = main(3);
        View info = main.findViewById(R.id.rl_my_information);
        assertEquals("点击登录/注册 您尚未认证", text(info, R.id.tv_my_name) + " " + text(info, R.id.tv_auth_state));
        tap(main.findViewById(R.id.tv_my_name));
        started(main, LoginActivity.class);
        // The wallet entry is gated by login in the same way the name is.
        tap(main.findViewById(R.id.container_my_wallet));
        started(main, LoginActivity.class);

        // Logging in alone does not change the header; the "login_success" broadcast is what makes
        // it reload. Once reloaded, it shows the handset number in place of a store name.
        loginAs("13800000002");
        send(new Intent("login_success"));
        waitFor(() -> text(info, R.id.tv_my_name).equals("13800000002"));
        // An "update_mine" broadcast with value true makes the message badge visible.
        send(new Intent("update_mine").putExtra("value", true));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message).getVisibility());
        tap(main.findViewById(R.id.fl_message));
        started(main, MessageCenterActivity.class);
    }

    @Test
    public void theOrdersToolsAndCardsOpenTheirScreens() throws Exception {
        loginAs("13800000001");
        MainActivity main = main(3);
        RecyclerView orders = main.findViewById(R.id.rv_my_order);
        // Order row item 2 opens MyOrderActivity on page 2, while item 4 opens
        // AfterSaleOrderActivity on page 0. The -1 default makes a missing extra fail the
        // assertion.
        tap(item(orders, 2));
        assertEquals(2, started(main, MyOrderActivity.class).getIntExtra("page", -1));
        tap(item(orders, 4));
        assertEquals(0, started(main, AfterSaleOrderActivity.class).getIntExtra("page", -1));
        tap(main.findViewById(R.id.ll_my_all_order));
        assertEquals(0, started(main, MyOrderActivity.class).getIntExtra("page", -1));

        // Tool 0 shows the platform service phone in a dialog, so the test waits until
        // UserServiceUtil has the platform data.
        waitFor(() -> UserServiceUtil.getPlatform().getService_phone() != null);
        RecyclerView tools = main.findViewById(R.id.rv_my_tools);
        tap(item(tools, 0));
        assertEquals("400-800-1234", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Tools 1 to 4 open these four screens in this order. The loop uses screens[i - 1] because
        // tool 0 opens a dialog rather than a screen.
        Class<?>[] screens = {AccountSafeIndexActivity.class, MyAuthActivity.class, PlatformQualificationActivity.class, AboutActivity.class};
        for (int i = 1; i < 5; i++) {
            tap(item(tools, i));
            started(main, screens[i - 1]);
        }

        tap(main.findViewById(R.id.container_my_wallet));
        started(main, MyWalletActivity.class);
        tap(main.findViewById(R.id.container_coupon));
        started(main, MyCouponActivity.class);
        tap(main.findViewById(R.id.container_collect));
        started(main, MyCollectActivity.class);
        tap(main.findViewById(R.id.container_kefu));
        // The customer-service entry shows a not-installed toast instead of starting a screen.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        tap(main.findViewById(R.id.img_my_setting));
        started(main, SettingActivity.class);
    }
}
