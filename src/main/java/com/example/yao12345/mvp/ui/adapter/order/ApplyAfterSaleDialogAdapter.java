/*
 * Shows SimpleSelectItemModel rows in a dialog list, one name per row. The row's TextView is
 * marked selected when its model is selected, so selected-state styling applies. Changing which
 * row is selected is left to the caller, which must update the models and refresh the list.
 */
package com.example.yao12345.mvp.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;

/**
 * 弹窗里的选择列表：每行一个名称，选中的一行高亮
 */
public class ApplyAfterSaleDialogAdapter extends BaseQuickAdapter<SimpleSelectItemModel, ApplyAfterSaleDialogAdapter.ViewHolder> {

    public ApplyAfterSaleDialogAdapter() {
        super(R.layout.item_apply_after_sale_dialog);
    }

    @Override
    protected void convert(ViewHolder helper, SimpleSelectItemModel item) {
        helper.tv_name.setText(item.getName());
        // Selection is set on every bind, whether true or false, so a recycled row never keeps the
        // highlight of an earlier item.
        helper.tv_name.setSelected(item.isSelected());
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
