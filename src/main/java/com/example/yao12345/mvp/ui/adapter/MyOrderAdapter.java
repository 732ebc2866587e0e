/*
 * Binds one order per row for a list page that shows a single order status. The status given to
 * the constructor decides which action buttons each row shows. Those buttons call back into
 * IOrderAdapterOptions with the row's data index. The nll_button1, nll_button2 and nll_copy areas
 * are instead registered as child clicks, so the list's own child-click listener must handle them.
 * setIOrderAdapterOptions must be called before any action button can be tapped.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;

/**
 * 订单列表（一页一种状态）：按状态显示的操作按钮在 nll_button1 里，交给 IOrderAdapterOptions；
 * 再次购买 nll_button2 与复制订单号 nll_copy 交给列表的子项点击
 */
public class MyOrderAdapter extends BaseQuickAdapter<OrderListInfo, MyOrderAdapter.ViewHolder> {

    /**
     * Fixed status of every order on this page, in the range 1 to 4. For example, 3 shows the
     * tv_wuliu and tv_confirm buttons, and 4 shows tv_wuliu, tv_shouhou and nll_button2.
     */
    private final int mStatus;
    /**
     * Receives the per-row button actions and is read at click time, so it may be set after
     * binding.
     */
    private IOrderAdapterOptions mIOrderAdapterOptions;

    public MyOrderAdapter(int status) {
        super(R.layout.item_my_order);
        mStatus = status;
    }

    public void setIOrderAdapterOptions(IOrderAdapterOptions iOrderAdapterOptions) {
        mIOrderAdapterOptions = iOrderAdapterOptions;
    }

    @Override
    protected void convert(final ViewHolder helper, OrderListInfo item) {
        // The label and the order number go in as separate pieces, so the label stays even when
        // the number is empty.
        ViewSetTextUtils.setTextViewText(helper.tv_order_number, "订单号：", item.getOrder_number());
        ViewSetTextUtils.setTextViewText(helper.tv_create_time, item.getCreate_time());
        StringBuilder goods = new StringBuilder();
        for (OrderListInfo.Product_list product : item.getProduct_list()) {
            // A newline is added only before the second and later products, giving "A x2\nB x1"
            // for two lines and empty text when the list is empty.
            goods.append(goods.length() == 0 ? "" : "\n").append(product.getProduct_name()).append(" x").append(product.getBuy_number());
        }
        helper.tv_goods.setText(goods);
        ViewSetTextUtils.setTextViewText(helper.tv_total, "共", item.getProduct_num_total(), "件  合计：¥", item.getEnd_price_total());
        // Each listener computes the position when tapped, not when bound, so it stays correct if
        // rows shift without a rebind.
        button(helper.tv_cancel, mStatus == 1, v -> mIOrderAdapterOptions.cancelOrder(position(helper)));
        button(helper.tv_daifu, mStatus == 1, v -> mIOrderAdapterOptions.tarendaifu(position(helper)));
        button(helper.tv_pay, mStatus == 1, v -> mIOrderAdapterOptions.gotoPay(position(helper)));
        // Status 2, 3 or 4 each show tv_wuliu; status 1 shows it for none.
        button(helper.tv_wuliu, mStatus >= 2 && mStatus <= 4, v -> mIOrderAdapterOptions.wuliu(position(helper)));
        button(helper.tv_confirm, mStatus == 3, v -> mIOrderAdapterOptions.confirmReceipt(position(helper)));
        button(helper.tv_shouhou, mStatus == 4, v -> mIOrderAdapterOptions.shouhou(position(helper)));
        // nll_button2 is found by id on each bind rather than held, and shows for status 4 and
        // above.
        helper.itemView.findViewById(R.id.nll_button2).setVisibility(mStatus >= 4 ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.nll_button1, R.id.nll_button2, R.id.nll_copy);
    }

    /**
     * Subtracts the header rows so callbacks get a data index; for example, adapter position 3
     * with one header gives item 2.
     */
    private int position(ViewHolder helper) {
        return helper.getAdapterPosition() - getHeaderLayoutCount();
    }

    /**
     * Sets visibility and the listener together, so a hidden button still keeps the current
     * listener.
     */
    private static void button(View button, boolean shown, View.OnClickListener listener) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(listener);
    }

    public interface IOrderAdapterOptions {
        void wuliu(int position);

        void buyAgain(int position);

        void gotoPay(int position);

        void cancelOrder(int position);

        void tarendaifu(int position);

        void confirmReceipt(int position);

        void shouhou(int position);
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_order_number;
        private TextView tv_create_time;
        private TextView tv_goods;
        private TextView tv_total;
        private TextView tv_cancel;
        private TextView tv_daifu;
        private TextView tv_pay;
        private TextView tv_wuliu;
        private TextView tv_confirm;
        private TextView tv_shouhou;

        public ViewHolder(View view) {
            super(view);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_create_time = view.findViewById(R.id.tv_create_time);
            tv_goods = view.findViewById(R.id.tv_goods);
            tv_total = view.findViewById(R.id.tv_total);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_daifu = view.findViewById(R.id.tv_daifu);
            tv_pay = view.findViewById(R.id.tv_pay);
            tv_wuliu = view.findViewById(R.id.tv_wuliu);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_shouhou = view.findViewById(R.id.tv_shouhou);
        }
    }
}
