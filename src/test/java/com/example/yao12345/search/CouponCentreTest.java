/*
 * Robolectric tests of the coupon centre. open builds CouponMainActivity with a "tab" extra,
 * coupons finds the list of the page fragment whose arguments carry that tab, and statuses turns a
 * page's coupon statuses into one string. Each test waits for a page's statuses, taps a row's take
 * button and checks what follows.
 */
package com.example.yao12345.search;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class CouponCentreTest extends SearchAreaTest {

    private static CouponMainActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponMainActivity.class).putExtra("tab", tab);
        return Robolectric.buildActivity(CouponMainActivity.class, intent).setup().get();
    }

    private static RecyclerView coupons(CouponMainActivity activity, int tab) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Matches on the fragment's "tab" argument rather than on its place in the fragment
            // manager, so the order the pager added its pages in does not matter.
            if (page.getArguments().getInt("tab") == tab) {
                return page.getView().findViewById(R.id.rv_coupon);
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /** The statuses of a page's coupons, in order. */
    private static String statuses(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (Object coupon : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            sb.append(((CouponModel) coupon).getCoupons_status()).append(' ');
        }
        // trim drops the trailing separator, so two coupons read "已领取 未领取" and an empty page reads
        // "".
        return sb.toString().trim();
    }

    @Test
    public void bothTabsListTheirCouponsAndTakeOne() throws Exception {
        loginAs("13800000001");
        CouponMainActivity activity = open(1);
        // Tab 1 is current, yet page 0's fragment is still looked up below, so the test relies on
        // the pager having created the neighbouring page as well.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_base_pages)).getCurrentItem());
        RecyclerView platform = coupons(activity, 0);
        // Logged in, the first platform coupon is already taken and the second is not; taking row
        // 1 turns both to taken and raises the success toast.
        waitFor(() -> statuses(platform).equals("已领取 未领取"));
        assertEquals(View.VISIBLE, ((View) platform.getParent()).findViewById(R.id.banner).getVisibility());
        tap(item(platform, 1).findViewById(R.id.ll_take));
        waitFor(() -> statuses(platform).equals("已领取 已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        RecyclerView merchants = coupons(activity, 1);
        waitFor(() -> statuses(merchants).equals("未领取 未领取 已领取 未领取"));
        // Row 3 is the only untaken merchant coupon checked here; its condition text joins the
        // threshold and the merchant with " · ".
        assertEquals("满200可用 · 仁和药业", text(item(merchants, 3), R.id.tv_condition));
        tap(item(merchants, 3).findViewById(R.id.ll_take));
        waitFor(() -> statuses(merchants).equals("未领取 未领取 已领取 已领取"));
    }

    @Test
    public void takingNeedsALogin() throws Exception {
        CouponMainActivity activity = open(0);
        RecyclerView platform = coupons(activity, 0);
        waitFor(() -> statuses(platform).equals("未领取 未领取"));
        tap(item(platform, 0).findViewById(R.id.ll_take));
        // Without loginAs, tapping take starts LoginActivity instead of changing the list.
        started(activity, LoginActivity.class);
    }
}
