/*
 * Lists a merchant's services, binding each service's title and content into two text views.
 */
package com.example.yao12345.mvp.ui.adapter.merchant;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

/**
 * 商家服务：名称与说明
 */
public class MerchantServiceAdapter extends BaseQuickAdapter<MerchantModel.CompanyService, MerchantServiceAdapter.ViewHolder> {

    public MerchantServiceAdapter() {
        super(R.layout.item_merchant_service);
    }

    @Override
    protected void convert(ViewHolder helper, MerchantModel.CompanyService item) {
        // Title and content are set separately, each through the text helper.
        ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
        ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_title;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
