/*
 * Shows each store of the user with its apply type and name, its review state, and a button. The
 * button reads as current for the most recent store and as switch for the others. The button is a
 * child click, so the list's listener performs the switch.
 */
package com.example.yao12345.mvp.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.welbetix.public_library.mvp.data.bean.StoreModel;

/**
 * A store of the user: its type, name and review state; fl_cut switches to it, or says it is the
 * current one.
 */
public class MyAuthAdapter extends BaseQuickAdapter<StoreModel, MyAuthAdapter.ViewHolder> {

    public MyAuthAdapter() {
        super(R.layout.item_my_auth);
    }

    @Override
    protected void convert(ViewHolder helper, StoreModel item) {
        ViewSetTextUtils.setTextViewText(helper.tv_name, item.getApply_type(), " ", item.getStores_name());
        // A status of "1" reads as certified; any other value, including null, reads as under
        // review.
        helper.tv_status.setText("1".equals(item.getStatus()) ? "已认证" : "审核中");
        // An is_recent value of "1" marks the store as current.
        boolean current = "1".equals(item.getIs_recent());
        helper.fl_cut.setText(current ? "当前身份" : "切换身份");
        // The selected state lets the layout style the current store's button apart from the
        // others.
        helper.fl_cut.setSelected(current);
        // Registered on every row, including the current one, so the listener must handle taps on
        // that row too.
        helper.addOnClickListener(R.id.fl_cut);
    }

    public static class ViewHolder extends BaseViewHolder {
        TextView tv_name, tv_status, fl_cut;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_status = view.findViewById(R.id.tv_status);
            fl_cut = view.findViewById(R.id.fl_cut);
        }
    }
}
