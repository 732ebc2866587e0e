/*
 * Tests the favourites screen for an account with a store and one without, reading rows through
 * the SearchAreaTest helpers and the stored favourites through StandInServer.filter.
 */
package com.example.yao12345.search;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.my.MyCollectActivity;
import com.example.yao12345.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class FavouriteTest extends SearchAreaTest {

    @Test
    public void favouritesListOpenCancelAndClearTheInvalidOnes() throws Exception {
        loginAs("13800000001");
        MyCollectActivity activity = Robolectric.setupActivity(MyCollectActivity.class);
        View list = activity.findViewById(R.id.rv_base_recycler);
        // Three favourites load; the third shows the invalid text where a price would be.
        waitFor(() -> count(activity, R.id.rv_base_recycler) == 3);
        assertEquals("¥12.50", text(item(list, 0), R.id.tv_goods_price));
        assertEquals("已失效", text(item(list, 2), R.id.tv_goods_price));
        tap(item(list, 0));
        assertEquals("101", started(activity, GoodsDetailActivity.class).getStringExtra("product_id"));

        // Cancelling the first favourite drops the list to two; the title's right button then asks
        // to clear the invalid ones, and confirming the dialog leaves one row.
        tap(item(list, 0).findViewById(R.id.tv_cancel));
        waitFor(() -> count(activity, R.id.rv_base_recycler) == 2);
        tap(activity.findViewById(R.id.fl_base_title_right));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> count(activity, R.id.rv_base_recycler) == 1);
        assertEquals("阿胶", text(item(list, 0), R.id.tv_goods_name));
        // The data behind the list keeps exactly one favourite with shop_id "1", matching the
        // single row shown.
        assertEquals(1, StandInServer.filter("favourites", "shop_id", "1").size());
    }

    @Test
    public void favouritesNeedAStore() throws Exception {
        loginAs("13800000002");
        MyCollectActivity activity = Robolectric.setupActivity(MyCollectActivity.class);
        // The second account has no store, so only the toast appears and the list stays empty.
        waitFor(() -> "请先认证门店".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(activity, R.id.rv_base_recycler));
    }
}
