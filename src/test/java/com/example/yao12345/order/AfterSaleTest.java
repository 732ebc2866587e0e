/*
 * These tests cover the after-sale list and detail screens for the logged-in first user, reusing
 * OrderTest's static helpers. open builds the screen from the given extras, and list waits for the
 * current page to show a given number of rows. The helpers row, next and text read a row, check
 * the started screen and read a label. Each after-sale page shows exactly one order, so the six
 * return numbers pin down what each page lists.
 */
package com.example.yao12345.order;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.AppTest;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderActivity;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;

import org.junit.Test;

import static com.example.yao12345.order.OrderTest.list;
import static com.example.yao12345.order.OrderTest.next;
import static com.example.yao12345.order.OrderTest.open;
import static com.example.yao12345.order.OrderTest.row;
import static com.example.yao12345.order.OrderTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class AfterSaleTest extends AppTest {

    @Test
    public void afterSaleOrdersOpenOnTheAskedPageAndEachPageListsItsOwn() throws Exception {
        loginAs("13800000001");
        // The "page" extra of 3 must open the pager at index 3.
        AfterSaleOrderActivity activity = open(AfterSaleOrderActivity.class, new Intent().putExtra("page", 3));
        // companyStrs is a static array on the activity, so it can be checked without any view.
        assertArrayEquals(new String[]{"顺丰速运", "中通快递", "圆通速递", "京东物流"}, AfterSaleOrderActivity.companyStrs);
        ViewPager pager = activity.findViewById(R.id.vp_base_pages);
        assertEquals(3, pager.getCurrentItem());
        RecyclerView list = list(activity, 1);
        assertEquals("售后单号：T202501070002", text(row(list, 0, R.id.tv_return_number)));
        // An id of 0 makes row return the whole row view, and tapping it opens the detail with
        // that return number.
        tap(row(list, 0, 0));
        assertEquals("T202501070002", next(activity, AfterSaleOrderDetailActivity.class).getStringExtra("return_number"));
        String[] numbers = {"T202501060001", "T202501060002", "T202501070001", "T202501070002", "T202501040001", "T202501080001"};
        // setCurrentItem without smooth scroll switches page at once. list is called again each
        // time because every page has its own fragment and list. For example, at index 4 the first
        // row must read T202501040001.
        for (int i = 0; i < 6; i++) {
            pager.setCurrentItem(i, false);
            assertEquals("售后单号：" + numbers[i], text(row(list(activity, 1), 0, R.id.tv_return_number)));
        }
    }

    @Test
    public void afterSaleDetailShowsTheOrderAndItsGoods() throws Exception {
        loginAs("13800000001");
        AfterSaleOrderDetailActivity activity = open(AfterSaleOrderDetailActivity.class, new Intent().putExtra("return_number", "T202501060002"));
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        // The detail loads asynchronously, so the test waits for its one good before reading the
        // labels.
        waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("退货中", text(activity.findViewById(R.id.tv_status)));
        // The info label is three lines joined with \n: order number, application time and reason.
        assertEquals("订单号：202501020001\n申请时间：2025-01-06 10:30:00\n售后原因：发错货", text(activity.findViewById(R.id.tv_info)));
        assertEquals("退款金额：¥178.00", text(activity.findViewById(R.id.tv_total)));
        assertEquals("数量x1", text(row(goods, 0, R.id.tv_count)));
        tap(row(goods, 0, 0));
        // Tapping the good opens its product page with product_id "201".
        assertEquals("201", next(activity, GoodsDetailActivity.class).getStringExtra("product_id"));
    }
}
