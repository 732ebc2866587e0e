/*
 * Tests the message centre and the list screens it opens. center starts MessageCenterActivity and
 * waits for its four rows; open taps one row, takes the intent that tap started, builds that list
 * screen from it and waits for its messages. Rows 0 to 3 lead to deal, after-sale, system and
 * activity messages; the head-line list is started through MessageMallHeadLineActivity.start
 * instead. The centre stays alive while a list is open, so reading a message in a list is checked
 * afterwards in the centre's row counts.
 */
package com.example.yao12345.search;

import android.content.Intent;
import android.view.View;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageActivityActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageCenterActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageDealActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageSystemActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

public class MessageTest extends SearchAreaTest {

    private static MessageCenterActivity center() throws Exception {
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        waitFor(() -> count(center, R.id.rv_base_recycler) == 4);
        return center;
    }

    /** The list screen the row of center opens, of class cls, with its messages loaded. */
    private static <T extends MessageSystemActivity> T open(MessageCenterActivity center, int row, Class<T> cls, int messages) throws Exception {
        tap(item(center.findViewById(R.id.rv_base_recycler), row));
        // Building from the started intent gives the list screen the same extras the centre put
        // into it.
        T list = Robolectric.buildActivity(cls, started(center, cls)).setup().get();
        waitFor(() -> count(list, R.id.rv_base_recycler) == messages);
        return list;
    }

    @Test
    public void theSystemListMarksAMessageReadTellsTheCentreAndRoutesIt() throws Exception {
        loginAs("13800000001");
        MessageCenterActivity center = center();
        View row = item(center.findViewById(R.id.rv_base_recycler), 2);
        // Row 2 holds one unread system message, and its content is that message's text.
        assertEquals("系统消息 1 平台券上新", text(row, R.id.tv_title) + " " + text(row, R.id.tv_count) + " " + text(row, R.id.tv_content));
        MessageSystemActivity system = open(center, 2, MessageSystemActivity.class, 2);
        assertEquals("系统消息", text(system.getWindow().getDecorView(), R.id.tv_base_title));
        View unread = item(system.findViewById(R.id.rv_base_recycler), 0);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_un_red).getVisibility());
        tap(unread);
        // The unread system message routes to the coupon centre on tab 0, and its red dot is gone
        // once tapped.
        assertEquals(0, started(system, CouponMainActivity.class).getIntExtra("tab", -1));
        assertEquals(View.GONE, item(system.findViewById(R.id.rv_base_recycler), 0).findViewById(R.id.iv_un_red).getVisibility());
        // The centre's row hides its count box only after the read reaches it, hence a wait rather
        // than a plain assert.
        waitFor(() -> item(center.findViewById(R.id.rv_base_recycler), 2).findViewById(R.id.fl_count).getVisibility() == View.GONE);
    }

    @Test
    public void eachKindOfMessageHasItsList() throws Exception {
        loginAs("13800000001");
        MessageCenterActivity center = center();
        MessageDealActivity deal = open(center, 0, MessageDealActivity.class, 2);
        assertEquals("订单已发货", text(item(deal.findViewById(R.id.rv_base_recycler), 0), R.id.tv_title));
        MessageAfterSaleActivity afterSale = open(center, 1, MessageAfterSaleActivity.class, 1);
        assertEquals("蒙脱石散的售后已退款 18.00 元", text(item(afterSale.findViewById(R.id.rv_base_recycler), 0), R.id.tv_content));
        MessageActivityActivity activity = open(center, 3, MessageActivityActivity.class, 1);
        tap(item(activity.findViewById(R.id.rv_base_recycler), 0));
        // The activity message routes to a merchant's goods screen with id "1", after which the
        // centre's activity count reads "0".
        assertEquals("1", started(activity, MerChantGoodsActivity.class).getStringExtra("id"));
        waitFor(() -> text(item(center.findViewById(R.id.rv_base_recycler), 3), R.id.tv_count).equals("0"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // All four centre rows are taken by other lists, so the head-line list is started directly
        // with the centre as the context.
        MessageMallHeadLineActivity.start(center);
        Intent intent = started(center, MessageMallHeadLineActivity.class);
        MessageMallHeadLineActivity headLines = Robolectric.buildActivity(MessageMallHeadLineActivity.class, intent).setup().get();
        waitFor(() -> count(headLines, R.id.rv_base_recycler) == 2);
        assertEquals("平台公告", text(item(headLines.findViewById(R.id.rv_base_recycler), 0), R.id.tv_title));
    }

    @Test
    public void messagesNeedALogin() throws Exception {
        // With no login, opening the centre itself starts LoginActivity.
        started(Robolectric.setupActivity(MessageCenterActivity.class), LoginActivity.class);
    }
}
