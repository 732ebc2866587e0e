/*
 * These tests cover the order list, order detail, logistics and invoice, and picture screens
 * against the StandInServer order records. The static helpers are shared with AfterSaleTest. open
 * builds an activity with the given extras, page and list reach the current pager fragment's list,
 * and row fetches a bound row or a view inside it. next checks and consumes the next started
 * intent. status reads an order's order_status from the server records, and setStatus changes it
 * under the server's class lock. Tests that change status and then send a broadcast or tap show
 * that each screen reloads or is refused based on the server's current state.
 */
package com.example.yao12345.order;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.ui.activity.BigPictrueActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.ApplyAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.order.LogisticsDetailsActivity;
import com.example.yao12345.mvp.ui.activity.order.MyOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.example.yao12345.mvp.ui.activity.order.WuLiuFapiaoActivity;
import com.example.yao12345.standin.StandInServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    static <T extends Activity> T open(Class<T> cls, Intent extras) {
        // putExtras copies the extras of the given intent into an explicit intent, so callers pass
        // a bare new Intent() holding only extras.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)).setup().get();
    }

    static Fragment page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_base_pages);
        // The fragment comes from the FragmentPagerAdapter at the pager's current index, so a call
        // made after changing pages reaches the new page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The current page's list once it holds count rows. */
    static RecyclerView list(Activity activity, int count) throws Exception {
        // The fragment's view exists only after it is attached, so the test waits before searching
        // it.
        waitFor(() -> page(activity).getView() != null);
        RecyclerView list = page(activity).getView().findViewById(R.id.rv_base_recycler);
        // The count must match exactly. If the page settles on another count, the wait never
        // succeeds.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    static View row(RecyclerView list, int position, int id) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Resource ids are never 0, so 0 is free to mean "the whole row".
        return id == 0 ? row : row.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static Intent next(Activity activity, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns. If nothing was started it returns
        // null, and the class check then throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    static String status(String orderNumber) {
        // find returns the order as a JSON object, and order_status is held as a string such as
        // "4".
        return StandInServer.find("orders", "order_number", orderNumber).get("order_status").getAsString();
    }

    /** The order's status changed on the server, as another device would. */
    static void setStatus(String orderNumber, String status) {
        // This takes the same lock that openMerchant holds, so the change is not made while the
        // server is inside a section locked on that class.
        synchronized (StandInServer.class) {
            StandInServer.find("orders", "order_number", orderNumber).addProperty("order_status", status);
        }
    }

    @Test
    public void ordersOpenOnTheAskedPageAndAShippedOrderIsReceived() throws Exception {
        loginAs("13800000001");
        MyOrderActivity activity = open(MyOrderActivity.class, new Intent().putExtra("page", 2));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_base_pages)).getCurrentItem());
        // Page 2 lists exactly one order for this user.
        RecyclerView list = list(activity, 1);
        assertEquals("订单号：202501050001", text(row(list, 0, R.id.tv_order_number)));
        assertEquals("蒙脱石散 x4", text(row(list, 0, R.id.tv_goods)));
        tap(row(list, 0, 0));
        assertEquals("202501050001", next(activity, OrderDetailActivity.class).getStringExtra("order_number"));
        tap(row(list, 0, R.id.nll_copy));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202501050001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制订单号", ShadowToast.getTextOfLatestToast());
        // Confirming receipt removes the order from page 2 and sets its server status to "4".
        tap(row(list, 0, R.id.tv_confirm));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("4", status("202501050001"));
    }

    @Test
    public void anOrderAwaitingPaymentIsPaidSharedOrCancelledAndBroadcastsReloadThePage() throws Exception {
        loginAs("13800000001");
        MyOrderActivity activity = open(MyOrderActivity.class, new Intent().putExtra("page", 0));
        RecyclerView list = list(activity, 1);
        tap(row(list, 0, R.id.tv_pay));
        // The pay screen receives the order number in values[0] and the amount due in values[1].
        String[] values = next(activity, PayActivity.class).getStringArrayExtra("values");
        assertEquals("订单号：202501100001 应付金额：¥19.80", values[0] + " " + values[1]);
        tap(row(list, 0, R.id.tv_daifu));
        // Pay-by-another opens a popup, read from the page fragment's private mPopupWindow field.
        assertTrue(((PopupWindow) ReflectionHelpers.getField(page(activity), "mPopupWindow")).isShowing());
        tap(row(list, 0, R.id.tv_cancel));
        // Cancelling empties page 0 and sets the order's status to "5".
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("5", status("202501100001"));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        // Both broadcasts reload page 0 from the server. Setting an order to "1" and sending
        // "pay_success" makes it appear, so the count is 1. Setting it to "2" and sending
        // "apply_success" makes it leave, so the count is 0.
        setStatus("202412280001", "1");
        broadcasts.sendBroadcast(new Intent("pay_success"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        setStatus("202412280001", "2");
        broadcasts.sendBroadcast(new Intent("apply_success"));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aCompletedOrderOffersBuyingAgainInvoicesAndAfterSale() throws Exception {
        loginAs("13800000001");
        MyOrderActivity activity = open(MyOrderActivity.class, new Intent().putExtra("page", 3));
        RecyclerView list = list(activity, 1);
        tap(row(list, 0, R.id.nll_button2));
        // Buying again first asks in an AlertDialog whether to add the order's goods to the cart.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否将本订单商品加入购物车？", text(dialog.findViewById(android.R.id.message)));
        tap(row(list, 0, R.id.tv_wuliu));
        // The logistics and invoice screen gets the whole order as the serializable "model" extra,
        // with its two invoices.
        OrderListInfo order = (OrderListInfo) next(activity, WuLiuFapiaoActivity.class).getSerializableExtra("model");
        assertEquals(2, order.getElectronic_invoice_list().size());
        tap(row(list, 0, R.id.tv_shouhou));
        // The after-sale screen starts asynchronously. peekNextStartedActivity waits without
        // consuming the intent, so next can still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("订单号：202501020001", next(activity, ApplyAfterSaleActivity.class).getStringArrayExtra("values")[0]);
    }

    @Test
    public void orderDetailShowsTheOrderAndItsGoods() throws Exception {
        loginAs("13800000001");
        OrderDetailActivity activity = open(OrderDetailActivity.class, new Intent().putExtra("order_number", "202501020001"));
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("已完成", text(activity.findViewById(R.id.tv_status)));
        // The total label is two lines: item count and sum, then the amount paid.
        assertEquals("共2件  合计：¥207.90\n实付：¥187.90", text(activity.findViewById(R.id.tv_total)));
        assertEquals("感冒灵颗粒", text(row(goods, 0, R.id.tv_car_goods_name)));
        assertEquals("数量x1", text(row(goods, 0, R.id.tv_count)));
        tap(row(goods, 0, 0));
        assertEquals("101", next(activity, GoodsDetailActivity.class).getStringExtra("product_id"));
    }

    private WuLiuFapiaoActivity wuliu(String orderNumber) {
        // The screen gets the same model built from the server record with Gson, so no login is
        // needed.
        OrderListInfo order = new Gson().fromJson(StandInServer.find("orders", "order_number", orderNumber), OrderListInfo.class);
        return open(WuLiuFapiaoActivity.class, new Intent().putExtra("order_number", orderNumber).putExtra("model", order));
    }

    @Test
    public void logisticsAndInvoicesOfAnOrder() throws Exception {
        WuLiuFapiaoActivity activity = wuliu("202501020001");
        tap(activity.findViewById(R.id.nll_wuliu));
        assertEquals("订单号：202501020001", next(activity, LogisticsDetailsActivity.class).getStringArrayExtra("values")[0]);
        tap(activity.findViewById(R.id.nll_fapiao));
        RecyclerView invoices = ShadowDialog.getLatestDialog().findViewById(R.id.rc_reason_dialog);
        // Invoice row 1 is labelled with its merchant's name.
        assertEquals("仁和药业发票", text(row(invoices, 1, 0)));
        tap(row(invoices, 1, 0));
        // Tapping an invoice opens it as a picture whose url ends with that invoice's image path,
        // and it leaves the row selected.
        assertTrue(next(activity, BigPictrueActivity.class).getStringExtra("url").endsWith("/img/invoice3.png"));
        assertTrue(row(invoices, 1, 0).isSelected());
    }

    @Test
    public void anOrderWithoutInvoicesSaysSo() throws Exception {
        // An order with no electronic invoices answers the invoice tap with a toast rather than a
        // dialog.
        tap(wuliu("202501100001").findViewById(R.id.nll_fapiao));
        assertEquals("暂无发票", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapClosesThePicture() {
        // start() gives the server's base URL, and the image path is appended to it.
        BigPictrueActivity activity = open(BigPictrueActivity.class, new Intent().putExtra("url", StandInServer.start() + "img/invoice1.png"));
        tap(activity.findViewById(R.id.big_pic));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderNoLongerAwaitingPaymentIsNotCancelled() throws Exception {
        loginAs("13800000001");
        MyOrderActivity activity = open(MyOrderActivity.class, new Intent().putExtra("page", 0));
        RecyclerView list = list(activity, 1);
        // The status changes on the server after the list has loaded. The cancel request is
        // refused with a toast, and the status stays "2".
        setStatus("202501100001", "2");
        tap(row(list, 0, R.id.tv_cancel));
        waitFor(() -> "只能取消待付款的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", status("202501100001"));
    }

    @Test
    public void ordersNeedALogin() throws Exception {
        // Without loginAs, the order list answers with the please-log-in toast.
        open(MyOrderActivity.class, new Intent().putExtra("page", 0));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherUsersOrderIsNotShown() throws Exception {
        // The second user asks for an order that belongs to the first user. The server's not-found
        // toast appears and the status label stays empty.
        loginAs("13800000002");
        OrderDetailActivity activity = open(OrderDetailActivity.class, new Intent().putExtra("order_number", "202501020001"));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity.findViewById(R.id.tv_status)));
    }
}
