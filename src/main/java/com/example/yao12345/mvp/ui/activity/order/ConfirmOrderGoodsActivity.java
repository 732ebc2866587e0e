/*
 * Shows one merchant's goods from an order being confirmed, as a read-only list. The caller's
 * product group is turned into JSON for the launch intent and parsed back in initView, so the
 * screen needs no presenter and loads nothing from the server.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.ui.adapter.order.ConfirmOrderGoodsAdapter;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

/**
 * 确认订单：一个商家的商品清单
 */
public class ConfirmOrderGoodsActivity extends BaseActivity<BasePresenter> {

    /**
     * Intent extra key shared by start, which writes the JSON, and initView, which reads it.
     */
    private static final String GOODS = "goods";

    public static void start(Context context, ConfirmOrderModel.Company_product_list companyProductList) {
        if (FastClick.isFastClick()) {
            // The group is sent as a JSON string; initView parses it back with JsonUtil, so both
            // must agree on the format of Company_product_list.
            context.startActivity(new Intent(context, ConfirmOrderGoodsActivity.class).putExtra(GOODS, MyJsonUtils.toJson(companyProductList)));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is made, because everything shown arrives in the intent.
        return null;
    }

    @Override
    protected int getContentLayout() {
        // Reuses the base refresh-plus-recycler layout.
        return R.layout.layout_base_recycler;
    }

    @Override
    protected String getTitleText() {
        return "商品清单";
    }

    @Override
    protected void initView() {
        ConfirmOrderModel.Company_product_list model = JsonUtil.fromJson(getIntent().getStringExtra(GOODS), ConfirmOrderModel.Company_product_list.class);
        // Pull-to-refresh is turned off because there is nothing to reload.
        findViewById(R.id.srl_base_refresh).setEnabled(false);
        RecyclerView rv = findViewById(R.id.rv_base_recycler);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ConfirmOrderGoodsAdapter adapter = new ConfirmOrderGoodsAdapter();
        rv.setAdapter(adapter);
        // The list is filled once from the parsed group.
        adapter.setNewData(model.getProduct_list());
    }

    @Override
    protected void loadData() {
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
