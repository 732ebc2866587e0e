/*
 * Loads one after-sale request by the number passed at launch and fills the detail views with its
 * status, numbers, reason, refund amount and goods. loadData reads the "return_number" extra and
 * asks the presenter for the request; return_apply_info_success then writes every view in one
 * pass. The layout is the same one the order detail screen uses. The other contract callbacks do
 * nothing on this screen, since it only reads.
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
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.adapter.order.AfterSaleDetailInsideAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * An after-sale order's details: its status, number, order, reason, goods and refund.
 */
public class AfterSaleOrderDetailActivity extends BaseActivity<AfterSaleContact.presenter> implements AfterSaleContact.view {
    /** Names of return_status "1".."6". */
    private static final String[] STATUS = {"审核中", "退货中", "退款中", "完成", "审核失败", "已取消"};
    /**
     * These views and the adapter are bound once in initView, which must run before
     * return_apply_info_success writes to them.
     */
    private TextView tv_status;
    private TextView tv_number;
    private TextView tv_info;
    private TextView tv_total;
    private AfterSaleDetailInsideAdapter mAfterSaleDetailInsideAdapter;

    /**
     * The after-sale number travels as the "return_number" extra that loadData reads.
     */
    public static void start(Context context, String returnNumber) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, AfterSaleOrderDetailActivity.class).putExtra("return_number", returnNumber));
        }
    }

    @Override
    public AfterSaleContact.presenter initPresenter() {
        return new AfterSalePresenter(this);
    }

    @Override
    protected int getContentLayout() {
        // Shares the order detail layout, so the same view ids are found here.
        return R.layout.activity_order_detail;
    }

    @Override
    protected String getTitleText() {
        return "售后详情";
    }

    @Override
    protected void initView() {
        tv_status = findViewById(R.id.tv_status);
        tv_number = findViewById(R.id.tv_number);
        tv_info = findViewById(R.id.tv_info);
        tv_total = findViewById(R.id.tv_total);
        RecyclerView rv_goods = findViewById(R.id.rv_goods);
        // Goods are listed vertically inside the detail screen.
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        mAfterSaleDetailInsideAdapter = new AfterSaleDetailInsideAdapter();
        rv_goods.setAdapter(mAfterSaleDetailInsideAdapter);
    }

    @Override
    protected void loadData() {
        // A missing extra yields null, which is passed to the presenter as it is.
        presenter.return_apply_info(getIntent().getStringExtra("return_number"));
    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo info) {
        // return_status must be a decimal from "1" to "6"; for example "3" gives index 2, shown as
        // 退款中.
        tv_status.setText(STATUS[Integer.parseInt(info.getReturn_status()) - 1]);
        ViewSetTextUtils.setTextViewText(tv_number, "售后单号：", info.getReturn_number());
        // Joins the order number, application time and reason into three lines in one view.
        ViewSetTextUtils.setTextViewText(tv_info, "订单号：", info.getOrder_number(), "\n申请时间：", info.getCreate_time(),
                "\n售后原因：", info.getReturn_reason());
        // Shows the refund amount after a ¥ prefix, as returned by the server.
        ViewSetTextUtils.setTextViewText(tv_total, "退款金额：¥", info.getReturn_price());
        // Replaces, rather than appends to, whatever goods the adapter held.
        mAfterSaleDetailInsideAdapter.setNewData(info.getProduct_list());
    }

    @Override
    public void return_applySuccess() {
    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> lists) {
    }

    @Override
    public void return_submit_logisticsSuccess() {
    }

    @Override
    public void cancel_return_applySuccess() {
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
