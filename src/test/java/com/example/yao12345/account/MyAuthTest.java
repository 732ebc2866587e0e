/*
 * Tests of the screen that lists the user's stores as identities, one of which is current. The
 * `@Before` step signs in, opens `MyAuthActivity`, and waits for three laid-out rows, so
 * `activity` and `list` are ready for every test and for `row`. Switching must update both
 * `UserServiceUtil`'s store id and the server's `current_store_id`, and the list then reloads with
 * the labels swapped. An `update_auth` broadcast also makes the list fetch again.
 */
package com.example.yao12345.account;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.auth.AuthCreateActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.standin.StandInServer;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MyAuthTest extends AccountAreaTest {

    private MyAuthActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        loginAs("13800000001");
        activity = Robolectric.setupActivity(MyAuthActivity.class);
        list = activity.findViewById(R.id.rv_base_recycler);
        // `getChildCount` counts laid-out views, so waiting for 3 means all three rows are on
        // screen before any test reads them.
        waitFor(() -> list.getChildCount() == 3);
    }

    /**
     * `getChildAt` indexes laid-out views rather than adapter positions. It matches positions here
     * only because all three rows fit.
     */
    private String row(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void switchingMakesTheStoreCurrentAndUpdateAuthReloads() throws Exception {
        List<String> sent = record("switch_store");
        // At the start, store 1 is current, and its row's `fl_cut` reads 当前身份.
        assertEquals("当前身份", row(0, R.id.fl_cut));
        tap(list.getChildAt(1).findViewById(R.id.fl_cut));
        waitFor(() -> "切换身份成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", UserServiceUtil.getStoreId());
        assertEquals("2", StandInServer.find("users", "handset", "13800000001").get("current_store_id").getAsString());
        assertEquals(Collections.singletonList("switch_store"), sent);
        // After the reload, the labels swap: row 1 becomes current and row 0 offers to switch.
        waitFor(() -> "当前身份".equals(row(1, R.id.fl_cut)) && "切换身份".equals(row(0, R.id.fl_cut)));

        // Row 2 is store 3, under review. Setting its server status to "1" and sending
        // `update_auth` must refetch the list and show it as 已认证.
        assertEquals("审核中", row(2, R.id.tv_status));
        StandInServer.find("stores", "stores_id", "3").addProperty("status", "1");
        send(new Intent("update_auth"));
        waitFor(() -> "已认证".equals(row(2, R.id.tv_status)));
        tap(activity.findViewById(R.id.tv_add));
        assertEquals(AuthCreateActivity.class.getName(), started(activity));
    }

    @Test
    public void aStoreUnderReviewIsNotSwitchedTo() throws Exception {
        // Tapping the store under review only shows a toast. The current store id stays "1".
        tap(list.getChildAt(2).findViewById(R.id.fl_cut));
        waitFor(() -> "该身份正在审核中，暂不能切换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", UserServiceUtil.getStoreId());
    }
}
