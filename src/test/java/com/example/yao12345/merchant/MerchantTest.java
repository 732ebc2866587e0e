/*
 * These tests cover AllMerchantActivity and the merchant page MerChantGoodsActivity. The page
 * parts tested are its header, coupon strip and coupon dialog, notice, share popup, search and
 * tabs. The tabs include all goods by category with a banner, and certification with a web view,
 * phone call and licence preview. They also cover taking a coupon while logged out and opening an
 * unknown merchant. openMerchant builds the page while holding StandInServer's class lock, and
 * each test then waits for server data to show. Local helpers read the state: strip gives coupon
 * statuses, item and dialogItem return bound rows, and opened gives the first value passed to the
 * next screen.
 */
package com.example.yao12345.merchant;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.standin.StandInServer;
import com.google.android.material.appbar.AppBarLayout;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MerchantTest extends AppTest {

    @Test
    public void allMerchantsListsThemAndARowOpensThatMerchant() throws Exception {
        AllMerchantActivity activity = Robolectric.setupActivity(AllMerchantActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_base_recycler);
        // The list fills asynchronously, so the test waits for all three merchants before reading
        // a row.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("仁和药业", text(item(list, 1), R.id.tv_merchant_name));
        tap(item(list, 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerChantGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 carries merchant id "2", and tapping it passes that id to the
        // merchant page.
        assertEquals("2", next.getStringExtra("id"));
    }

    private MerChantGoodsActivity openMerchant(String id) throws Exception {
        // The merchant id travels in the "id" extra, the same key the list row uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerChantGoodsActivity.class).putExtra("id", id);
        MerChantGoodsActivity activity;
        // The server answers once the page is drawn, as it does on a phone (its tabs exist by then).
        synchronized (StandInServer.class) {
            activity = Robolectric.buildActivity(MerChantGoodsActivity.class, intent).setup().get();
            // Idling the main looper for 100 ms runs the setup work queued on it while the lock is
            // still held. The lock is released when the block ends.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    /**
     * This local version takes a root view and an id, unlike the single-argument text used in the
     * order tests.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The statuses of the coupon strip, in order. */
    private static String strip(MerChantGoodsActivity activity) {
        StringBuilder sb = new StringBuilder();
        // The adapter is cast to the raw BaseQuickAdapter, and each data item is cast to
        // CouponModel. The statuses are joined with single spaces and trimmed. For example, three
        // coupons give "未领取 未领取 已领取", and an empty strip gives "", which is why length() > 0 means
        // coupons have arrived.
        for (Object coupon : ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.rv_coupon)).getAdapter()).getData()) {
            sb.append(((CouponModel) coupon).getCoupons_status()).append(' ');
        }
        return sb.toString().trim();
    }

    private static View item(View list, int position) throws Exception {
        RecyclerView rv = (RecyclerView) list;
        // Waiting for the view holder avoids a null when the position has not been laid out yet.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dialogItem(int listId, int position, int viewId) throws Exception {
        // This looks in the latest dialog only, so the matching dialog must be the one opened most
        // recently.
        return item(ShadowDialog.getLatestDialog().findViewById(listId), position).findViewById(viewId);
    }

    /** The first value the plain-form screen just started shows. */
    private static String opened(MerChantGoodsActivity activity) {
        // This consumes the next started intent. If no screen was started, or the intent has no
        // "values" array, it throws.
        return shadowOf(activity).getNextStartedActivity().getStringArrayExtra("values")[0];
    }

    @Test
    public void merchantPageShowsTheMerchantAndTakesCoupons() throws Exception {
        loginAs("13800000001");
        MerChantGoodsActivity activity = openMerchant("1");
        // Header text and coupons can both still be empty just after openMerchant, so the test
        // waits for both.
        waitFor(() -> strip(activity).length() > 0 && text(activity.getWindow().getDecorView(), R.id.tv_merchant_name).equals("康源医药"));
        View root = activity.getWindow().getDecorView();
        assertEquals("在售商品：3", text(root, R.id.tv_sales_num));
        assertEquals("公告： 春季备货通知", text(root, R.id.tv_notice));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.fl_other_tag)).getChildCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.fl_discount_tag)).getChildCount());
        // Before any taking, the third coupon is already claimed for this user.
        assertEquals("未领取 未领取 已领取", strip(activity));

        tap(activity.findViewById(R.id.ll_more));
        // Taking from dialog row 0 turns the second strip entry from 未领取 to 已领取, so the strip
        // reflects what the dialog does.
        tap(dialogItem(R.id.rc_coupon_dialog, 0, R.id.ll_take));
        waitFor(() -> strip(activity).equals("未领取 已领取 已领取"));
        assertEquals("领取优惠券成功", ShadowToast.getTextOfLatestToast());
        // One-key take claims every coupon still open. A second one-key take finds none and
        // answers with a toast.
        tap(dialogItem(R.id.rc_coupon_dialog, 0, R.id.tv_one_key_take));
        waitFor(() -> strip(activity).equals("已领取 已领取 已领取"));
        tap(dialogItem(R.id.rc_coupon_dialog, 0, R.id.tv_one_key_take));
        waitFor(() -> "没有可领取的优惠券".equals(ShadowToast.getTextOfLatestToast()));

        tap(activity.findViewById(R.id.ll_notice));
        assertEquals("即日起至月底，全场感冒用药满 500 元包邮。", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        tap(activity.findViewById(R.id.iv_more));
        // The share popup is read from the activity's private mPopupWindow field, because no view
        // id reaches it.
        PopupWindow share = ReflectionHelpers.getField(activity, "mPopupWindow");
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(R.id.tv_share_moments));
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.ll_search));
        // Search opens a screen whose first value is the merchant number built from the id "1".
        assertEquals("商家编号：1", opened(activity));

        ((AppBarLayout) activity.findViewById(R.id.abl_merchant_goods)).setExpanded(false, false);
        // The app bar is collapsed without animation. The test then waits until the toolbar's
        // ColorDrawable reaches alpha 255, which is fully opaque.
        waitFor(() -> ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getAlpha() == 255);
        ViewGroup tabs = activity.findViewById(R.id.mTabLayout);
        // The page has three tabs. Tapping the third child switches the pager to index 2.
        assertEquals(3, tabs.getChildCount());
        tap(tabs.getChildAt(2));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void allGoodsTabShowsTheGoodsOfThePickedCategory() throws Exception {
        MerChantGoodsActivity activity = openMerchant("1");
        tap(((ViewGroup) activity.findViewById(R.id.mTabLayout)).getChildAt(1));
        View root = activity.getWindow().getDecorView();
        RecyclerView right = activity.findViewById(R.id.rv_right);
        // Tab 1 first shows the first category, which holds two goods.
        waitFor(() -> right.getAdapter().getItemCount() == 2);
        assertEquals("感冒用药", text(root, R.id.tv_right_head_title));
        assertEquals("限购5件", text(item(right, 0), R.id.tv_activity_value));
        // Picking category 1 on the left reloads the right list with that category's single good.
        tap(item(activity.findViewById(R.id.rv_left), 1));
        waitFor(() -> right.getAdapter().getItemCount() == 1);
        assertEquals("肠胃用药", text(root, R.id.tv_right_head_title));
        assertEquals("买3送1", text(item(right, 0), R.id.tv_activity_value));
        tap(item(right, 0));
        assertEquals("103", shadowOf(activity).getNextStartedActivity().getStringExtra("product_id"));

        // The banner is found by climbing three parents up from rv_right, so this lookup depends
        // on how the layout is nested.
        Banner banner = (Banner) ((View) right.getParent().getParent().getParent()).findViewById(R.id.banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // Moving to page 1 without smooth scroll and idling 100 ms lays out that page. Child 0 of
        // the banner's ViewPager2 is its internal RecyclerView, and position 1 there is the page
        // that was shown.
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(pages.getLayoutManager().findViewByPosition(1));
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("product_id"));
    }

    @Test
    public void aCategoryWithoutGoodsShowsNoGoods() throws Exception {
        MerChantGoodsActivity activity = openMerchant("1");
        tap(((ViewGroup) activity.findViewById(R.id.mTabLayout)).getChildAt(1));
        RecyclerView right = activity.findViewById(R.id.rv_right);
        waitFor(() -> right.getAdapter().getItemCount() == 2);
        tap(item(activity.findViewById(R.id.rv_left), 2));
        // Category 2 has no goods, so the list empties while the header still changes to that
        // category's title.
        waitFor(() -> right.getAdapter().getItemCount() == 0);
        assertEquals("外用药品", text(activity.getWindow().getDecorView(), R.id.tv_right_head_title));
    }

    @Test
    public void certificationTabShowsTheCompanyCallsItAndPreviewsItsLicences() throws Exception {
        MerChantGoodsActivity activity = openMerchant("1");
        tap(((ViewGroup) activity.findViewById(R.id.mTabLayout)).getChildAt(2));
        WebView web = activity.findViewById(R.id.webview);
        // The certification text arrives through loadDataWithBaseURL, so the test waits until the
        // web view's shadow records a call.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("康源医药有限公司"));
        assertEquals("省内次日达", text(item(activity.findViewById(R.id.rv_service), 0), R.id.tv_content));

        tap(activity.findViewById(R.id.iv_phone));
        // Confirming the dialog's positive button starts an intent whose data is a tel: URI built
        // from the merchant's phone.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("tel:020-88880001", shadowOf(activity).getNextStartedActivity().getDataString());

        tap(activity.findViewById(R.id.ll_look_up));
        // Tapping licence 1 opens the preview with all three pictures and position 1.
        tap(dialogItem(R.id.rc_certification_dialog, 1, R.id.iv_pic));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, ((List<?>) preview.getSerializableExtra(PreviewActivity.LIST)).size());
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    @Test
    public void takingACouponLoggedOutOpensTheLoginScreen() throws Exception {
        MerChantGoodsActivity activity = openMerchant("1");
        // Logged out, no coupon counts as claimed.
        waitFor(() -> strip(activity).equals("未领取 未领取 未领取"));
        tap(activity.findViewById(R.id.ll_more));
        tap(dialogItem(R.id.rc_coupon_dialog, 0, R.id.ll_take));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A refused take leaves every status unchanged.
        assertEquals("未领取 未领取 未领取", strip(activity));
    }

    @Test
    public void anUnknownMerchantShowsTheServersMessage() throws Exception {
        // Id "9" matches no merchant. The server's message shows as a toast, and the header name
        // stays empty.
        MerChantGoodsActivity activity = openMerchant("9");
        waitFor(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_merchant_name));
    }
}
