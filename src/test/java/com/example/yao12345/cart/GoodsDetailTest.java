/*
 * Tests the goods detail screen: loading a product's price, name, merchant, similar goods and
 * coupons, toggling its favourite, taking a coupon, adding it to the cart from the amount dialog,
 * buying it now, previewing its pictures, and a favourite tap while logged out. Each test logs in
 * where it needs to, then opens the screen through open(), which returns only once the page has
 * loaded. After each tap it checks what changed on screen, in toasts and started screens, and in
 * the server's tables read through StandInServer. Each tap on an add or buy button opens a new
 * dialog, so ShadowDialog.getLatestDialog() is read after that tap.
 */
package com.example.yao12345.cart;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.standin.StandInServer;
import com.welbetix.public_library.mvp.ui.activity.PreviewBannerActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends CartAreaTest {

    /**
     * Starts the detail screen for productId from the host activity and retrieves the started
     * instance. The merchant name serves as the load signal, so assertions on the page's fields
     * run only after the product has been filled in.
     */
    private static GoodsDetailActivity open(String productId) throws Exception {
        Activity host = host();
        GoodsDetailActivity.start(host, productId);
        GoodsDetailActivity activity = opened(host, GoodsDetailActivity.class);
        waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.tv_merchant_name).isEmpty());
        return activity;
    }

    /**
     * Flattens the coupon list's adapter data into one string for comparison: each coupon
     * contributes its id followed directly by its status, and entries are separated by spaces.
     * Coupons 1 and 2 unclaimed and 3 claimed give "1未领取 2未领取 3已领取". An empty list gives "".
     */
    private static String coupons(GoodsDetailActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (Object coupon : ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.rv_coupon)).getAdapter()).getData()) {
            sb.append(((CouponModel) coupon).getCoupons_id()).append(((CouponModel) coupon).getCoupons_status()).append(' ');
        }
        // trim drops the space appended after the last coupon.
        return sb.toString().trim();
    }

    @Test
    public void showsTheGoodsTogglesTheFavouriteAndTakesACoupon() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity activity = open("101");
        View root = activity.getWindow().getDecorView();
        assertEquals("¥9.90", text(root, R.id.tv_goods_price));
        assertEquals("感冒灵颗粒 10g*9袋", text(root, R.id.tv_goods_name));
        assertEquals("康源医药", text(root, R.id.tv_merchant_name));
        // The similar goods list loads apart from the main fields, so the test waits for its
        // single row before reading it.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_similar)).getAdapter().getItemCount() == 1);
        assertEquals("板蓝根颗粒", text(item(activity.findViewById(R.id.rv_similar), 0), R.id.tv_goods_title));
        waitFor(() -> coupons(activity).equals("1未领取 2未领取 3已领取"));

        // 101 is among store 1's favourites
        assertEquals("已收藏", text(root, R.id.tv_collect));
        // Product 101 starts as favourited, so the first tap removes it: the label flips and store
        // 1's favourites row for it goes away. The second tap restores both.
        tap(activity.findViewById(R.id.tv_collect));
        waitFor(() -> text(root, R.id.tv_collect).equals("收藏"));
        assertEquals(0, StandInServer.filter("favourites", "shop_id", "1", "product_id", "101").size());
        tap(activity.findViewById(R.id.tv_collect));
        waitFor(() -> text(root, R.id.tv_collect).equals("已收藏"));
        assertEquals(1, StandInServer.filter("favourites", "shop_id", "1", "product_id", "101").size());

        // Position 1 is coupon 2, the middle one. After the claim only its status changes, and the
        // other two stay as they were.
        tap(item(activity.findViewById(R.id.rv_coupon), 1));
        waitFor(() -> coupons(activity).equals("1未领取 2已领取 3已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsGoodsWithoutSpecificationsWithinTheLimit() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity activity = open("101");
        tap(activity.findViewById(R.id.tv_add_cart));
        // The tap on tv_add_cart opened this dialog. Its amount field starts at 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.et_amount);
        assertEquals("1", amount.getText().toString());
        // An amount of 6 exceeds the limit of 5, so the dialog itself rejects it with the limit
        // toast and stays open. The server is not involved in this check.
        amount.setText("6");
        tap(dialog.findViewById(R.id.ll_add_shopping_cart));
        assertEquals("已达到最大限购5盒，请修改数量", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        amount.setText("2");
        // The plus button adds one to the typed amount, so 2 becomes 3, and that 3 is what gets
        // submitted.
        tap(dialog.findViewById(R.id.tv_plus));
        assertEquals("3", amount.getText().toString());
        tap(dialog.findViewById(R.id.ll_add_shopping_cart));
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Store 1's cart line for 101 now reads 5 units, exactly the limit.
        assertTrue(cart("1").startsWith("101:10g*9袋×5 "));
        // the cart's 5 and one more pass the goods' limit: the server refuses
        tap(activity.findViewById(R.id.tv_buy));
        // Buy-now opens its own dialog with the default amount of 1. That amount passes the
        // dialog's own check, so the refusal comes back from the server, with a toast that lacks
        // the dialog's request to change the amount.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_shopping_cart));
        waitFor(() -> "已达到最大限购5盒".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the cart line at 5.
        assertTrue(cart("1").startsWith("101:10g*9袋×5 "));
    }

    /**
     * Product 102 has specifications. Submitting with none chosen is refused. Of its two tags the
     * second is disabled, and picking the first sets the amount to that specification's minimum of
     * 2.
     */
    @Test
    public void addsTheChosenSpecificationFromItsMinimum() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity activity = open("102");
        tap(activity.findViewById(R.id.tv_add_cart));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.ll_add_shopping_cart));
        assertEquals("请先选择规格类型", ShadowToast.getTextOfLatestToast());
        ViewGroup tags = dialog.findViewById(R.id.fl_specification_tag);
        assertEquals(2, tags.getChildCount());
        assertTrue(!tags.getChildAt(1).isEnabled());
        tap(tags.getChildAt(0));
        assertEquals("2", ((EditText) dialog.findViewById(R.id.et_amount)).getText().toString());
        tap(dialog.findViewById(R.id.ll_add_shopping_cart));
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // After the add of 2, the cart line for the chosen specification reads 6.
        assertTrue(cart("1").contains("102:10g*20袋×6"));
    }

    @Test
    public void buyingNowOpensCheckoutWithThatGoodsAndTheDialogLinksOut() throws Exception {
        loginAs("13800000001");
        GoodsDetailActivity activity = open("101");
        tap(activity.findViewById(R.id.tv_buy));
        // ll_buy in the buy dialog goes straight to checkout, marked through from_cart as coming
        // from a goods page rather than the cart.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_buy));
        ConfirmOrderActivity order = opened(activity, ConfirmOrderActivity.class);
        assertEquals(ConfirmOrderActivity.GOODS_DETAIL_TYPE, order.getIntent().getIntExtra("from_cart", -1));
        // The checkout total comes from the order screen's own load, so the test waits for it
        // before checking the one-item count.
        waitFor(() -> text(order.getWindow().getDecorView(), R.id.tv_car_total).equals("实付 : ¥ 17.90"));
        assertEquals("1", text(order.getWindow().getDecorView(), R.id.tv_foot_confirm_all_num));

        tap(activity.findViewById(R.id.tv_add_cart));
        // ll_merchant opens store 1, passed as the id extra. ll_shopping_cart opens a screen with
        // tab 2. Each link gets a fresh dialog from its own tv_add_cart tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_merchant));
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        tap(activity.findViewById(R.id.tv_add_cart));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_shopping_cart));
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("tab", -1));
    }

    @Test
    public void aTappedPictureOpensThePreviewOnItWithItsCounter() throws Exception {
        // No login is needed to view pictures.
        GoodsDetailActivity activity = open("101");
        Banner banner = activity.findViewById(R.id.banner);
        // In a looping banner the first picture sits at position 1, so position 2 is the second
        // picture. Idling the main looper for 100 ms lets the page change settle before its view
        // is looked up.
        banner.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The first child of the ViewPager2 is its RecyclerView. Its layout manager yields the
        // view at position 2, the page now shown.
        tap(((RecyclerView) banner.getViewPager2().getChildAt(0)).getLayoutManager().findViewByPosition(2));
        PreviewBannerActivity preview = opened(activity, PreviewBannerActivity.class);
        Banner pictures = preview.findViewById(com.example.mvplibrary.R.id.banner);
        // The preview banner does not loop: index 1 is the second of three pictures, matching the
        // "2/3" counter. Moving to index 2 updates the counter to "3/3".
        assertEquals(1, pictures.getCurrentItem());
        assertEquals("2/3", ((TextView) pictures.getIndicator().getIndicatorView()).getText().toString());
        pictures.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("3/3", ((TextView) pictures.getIndicator().getIndicatorView()).getText().toString());
    }

    /**
     * While logged out, tapping the favourite shows a login prompt and starts the login screen.
     * The label keeps its unfavourited text.
     */
    @Test
    public void aFavouriteLoggedOutOpensTheLoginScreen() throws Exception {
        GoodsDetailActivity activity = open("102");
        tap(activity.findViewById(R.id.tv_collect));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("收藏", text(activity.getWindow().getDecorView(), R.id.tv_collect));
    }
}
