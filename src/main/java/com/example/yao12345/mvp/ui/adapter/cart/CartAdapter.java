/*
 * Lists the cart grouped by merchant, one row per group, with each group's goods shown by a nested
 * CartInsideAdapter. The shop checkbox and the inner adapter's select callback keep the group flag
 * isSelectShop and each item's isSelectGood in step. Both redraw the whole list and then call
 * onSelectAllStore. Inner edit, collect and delete callbacks are forwarded to ICartAdapter with
 * the group index and the child position. ll_delete_all, shown for invalid groups, is a child
 * click that the list's listener handles.
 */
package com.example.yao12345.mvp.ui.adapter.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;

/**
 * 购物车：每个商家一组，组内商品由 CartInsideAdapter 列出；失效商品组可一键清空（ll_delete_all）
 */
public class CartAdapter extends BaseQuickAdapter<CartOuterBean.Valid_listPojo, CartAdapter.ViewHolder> {

    /**
     * Host callbacks, which must be set before any checkbox or inner row is used.
     */
    private ICartAdapter mICartAdapter;

    public CartAdapter() {
        super(R.layout.item_cart_outer);
    }

    public void setICartAdapter(ICartAdapter iCartAdapter) {
        mICartAdapter = iCartAdapter;
    }

    @Override
    protected void convert(final ViewHolder helper, final CartOuterBean.Valid_listPojo item) {
        ViewSetTextUtils.setTextViewText(helper.tv_shop_name, item.getCompany_name());
        // Valid groups show the shop checkbox; invalid groups show the clear-all area instead.
        helper.cb_shop.setVisibility(item.isValid ? View.VISIBLE : View.GONE);
        helper.cb_shop.setChecked(item.isSelectShop);
        helper.ll_delete_all.setVisibility(item.isValid ? View.GONE : View.VISIBLE);
        helper.addOnClickListener(R.id.ll_delete_all);
        //选中或取消整个商家
        helper.cb_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new checkbox state is copied to every item in the group, so a shop tap
                // selects or clears all of its goods.
                item.isSelectShop = helper.cb_shop.isChecked();
                for (GoodsModel goodsModel : item.getProduct_list()) {
                    goodsModel.isSelectGood = item.isSelectShop;
                }
                // The whole list is redrawn so the inner rows pick up the changed item flags
                // before the host recomputes totals.
                notifyDataSetChanged();
                mICartAdapter.onSelectAllStore();
            }
        });
        // The inner adapter and its layout manager are created once per holder and reused on later
        // binds.
        if (helper.mInsideAdapter == null) {
            helper.mInsideAdapter = new CartInsideAdapter(mContext);
            helper.rv_cart_inside.setLayoutManager(new LinearLayoutManager(mContext));
            helper.rv_cart_inside.setAdapter(helper.mInsideAdapter);
        }
        // The callback is replaced on every bind because a recycled holder may now show a
        // different group.
        helper.mInsideAdapter.setInterface(new CartInsideAdapter.InterfaceSlide() {
            @Override
            public void add_reduce(String number, int position, String add_reduce) {
                // The group index is looked up when the callback fires, so it tracks the group's
                // current place in mData.
                mICartAdapter.upDateItem(number, mData.indexOf(item), position, add_reduce);
            }

            @Override
            public void collect(int position) {
                mICartAdapter.collectOneItem(mData.indexOf(item), position);
            }

            @Override
            public void delete(int position) {
                mICartAdapter.deleteOneItem(mData.indexOf(item), position);
            }

            @Override
            public void select(int position) {
                // The shop counts as selected only if every item is selected; for example, 2 of 3
                // selected gives false, and an empty group gives true.
                boolean all = true;
                for (GoodsModel goodsModel : item.getProduct_list()) {
                    all &= goodsModel.isSelectGood;
                }
                item.isSelectShop = all;
                notifyDataSetChanged();
                mICartAdapter.onSelectAllStore();
            }
        });
        // Loaded after the callback is set, so the inner rows bind with the current group's
        // handler.
        helper.mInsideAdapter.setNewData(item.getProduct_list());
    }

    public interface ICartAdapter {
        void onSelectAllStore();

        void deleteOneItem(int currentGroupPosition, int currentChildPosition);

        void collectOneItem(int currentGroupPosition, int currentChildPosition);

        void upDateItem(String oldString, int mCurrentGroupPosition, int mCurrentChildPosition, String car_number);
    }

    public static class ViewHolder extends BaseViewHolder {
        private CheckBox cb_shop;
        private TextView tv_shop_name;
        private View ll_delete_all;
        private RecyclerView rv_cart_inside;
        /**
         * Inner adapter kept on the holder so recycling reuses it instead of building a new one.
         */
        private CartInsideAdapter mInsideAdapter;

        public ViewHolder(View view) {
            super(view);
            cb_shop = view.findViewById(R.id.cb_shop);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            ll_delete_all = view.findViewById(R.id.ll_delete_all);
            rv_cart_inside = view.findViewById(R.id.rv_cart_inside);
        }
    }
}
