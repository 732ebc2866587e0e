/*
 * Loads one order by the number passed at launch and fills the detail views with its status,
 * number, time, remark, goods and totals. loadData reads the "order_number" extra and asks the
 * presenter for the order; getOrderInfoSuccess writes every view in one pass. The status name
 * comes from MyOrderActivity.STATUS, so both screens name statuses alike. The layout is shared
 * with the after-sale detail screen.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.presenter.presenter.OrderPresenter;
import com.example.yao12345.mvp.ui.adapter.order.OrderDetailInsideAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * An order's details: its status, number, time, remark, goods (a row opens the goods) and totals.
 */
public class OrderDetailActivity extends BaseActivity<OrderContact.presenter> implements OrderContact.view {
    /**
     * Bound once in initView, which must run before getOrderInfoSuccess fills them.
     */
    private TextView tv_status;
    private TextView tv_number;
    private TextView tv_info;
    private TextView tv_total;
    private OrderDetailInsideAdapter mOrderDetailInsideAdapter;

    /**
     * The order number travels as the "order_number" extra read by loadData.
     */
    public static void start(Context context, String orderNumber) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("order_number", orderNumber));
        }
    }

    @Override
    public OrderContact.presenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        // Shares the layout of the after-sale detail screen, which finds the same view ids.
        return R.layout.activity_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void initView() {
        tv_status = findViewById(R.id.tv_status);
        tv_number = findViewById(R.id.tv_number);
        tv_info = findViewById(R.id.tv_info);
        tv_total = findViewById(R.id.tv_total);
        RecyclerView rv_goods = findViewById(R.id.rv_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailInsideAdapter = new OrderDetailInsideAdapter();
        rv_goods.setAdapter(mOrderDetailInsideAdapter);
    }

    @Override
    protected void loadData() {
        // A missing extra yields null, which is passed to the presenter as it is.
        presenter.getOrderInfo(getIntent().getStringExtra("order_number"));
    }

    @Override
    public void getOrderInfoSuccess(OrderDetailInfo orderDetailInfo) {
        // order_status must be "1" to "5"; for example "4" gives index 3, named 已完成.
        tv_status.setText(MyOrderActivity.STATUS[Integer.parseInt(orderDetailInfo.getOrder_status()) - 1]);
        ViewSetTextUtils.setTextViewText(tv_number, "订单号：", orderDetailInfo.getOrder_number());
        // Puts order time and remark on two lines of one view.
        ViewSetTextUtils.setTextViewText(tv_info, "下单时间：", orderDetailInfo.getCreate_time(), "\n备注：", orderDetailInfo.getRemark());
        // With 3 items, total 90 and payment 85 this shows "共3件  合计：¥90" and "实付：¥85" on two
        // lines.
        ViewSetTextUtils.setTextViewText(tv_total, "共", orderDetailInfo.getProduct_num_total(), "件  合计：¥", orderDetailInfo.getEnd_price_total(),
                "\n实付：¥", orderDetailInfo.getActual_pay());
        // Replaces any goods the adapter already held.
        mOrderDetailInsideAdapter.setNewData(orderDetailInfo.getProduct_list());
    }

    /**
     * The remaining contract callbacks leave the screen unchanged.
     */
    @Override
    public void upLoadImageSuccess(String imgPath) {
    }

    @Override
    public void getOrderListSuccess(List<OrderListInfo> orderList) {
    }

    @Override
    public void order_pay_imageSuccess() {
    }

    @Override
    public void cancel_orderSuccess() {
    }

    @Override
    public void confirm_goodsSuccess() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
