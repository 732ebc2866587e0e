/*
 * Lists after-sale orders. Each row shows the return number, one line per returned product with
 * its name and returned count, and the refund amount. Tapping a row opens
 * AfterSaleOrderDetailActivity for that row's return number. The adapter registers itself as its
 * own item click listener in the constructor, so callers don't need to wire up clicks.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.ui.activity.order.AfterSaleOrderDetailActivity;

/**
 * 售后订单列表：点击进入售后详情
 */
public class AfterSaleOrderAdapter extends BaseQuickAdapter<AfterSaleListInfo, AfterSaleOrderAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public AfterSaleOrderAdapter() {
        super(R.layout.item_after_sale_order);
        // Setting the listener here means every instance opens the detail screen on tap without
        // any setup by the caller.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, AfterSaleListInfo item) {
        ViewSetTextUtils.setTextViewText(helper.tv_return_number, "售后单号：", item.getReturn_number());
        StringBuilder goods = new StringBuilder();
        // A newline goes before every product except the first. For example, product A with
        // return_number 2 and product B with 1 give "A x2\nB x1". An empty product list leaves the
        // goods text empty.
        for (GoodsModel product : item.getProduct_list()) {
            goods.append(goods.length() == 0 ? "" : "\n").append(product.getProduct_name()).append(" x").append(product.return_number);
        }
        helper.tv_goods.setText(goods);
        ViewSetTextUtils.setTextViewText(helper.tv_total, "退款金额：¥", item.getReturn_price());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the tapped item by position and passes only its return number to the detail
        // screen.
        AfterSaleOrderDetailActivity.start(mContext, getItem(position).getReturn_number());
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_return_number;
        private TextView tv_goods;
        private TextView tv_total;

        public ViewHolder(View view) {
            super(view);
            tv_return_number = view.findViewById(R.id.tv_return_number);
            tv_goods = view.findViewById(R.id.tv_goods);
            tv_total = view.findViewById(R.id.tv_total);
        }
    }
}
