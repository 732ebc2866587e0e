package com.example.yao12345.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.MyToolsItemModel;
import com.example.yao12345.mvp.ui.adapter.home.IconEntranceAdapter;

/**
 * 我的页常用工具：图标和名称
 */
public class MyToolsItemAdapter extends BaseQuickAdapter<MyToolsItemModel, IconEntranceAdapter.ViewHolder> {

    public MyToolsItemAdapter() {
        super(R.layout.item_icon_name);
    }

    @Override
    protected void convert(IconEntranceAdapter.ViewHolder helper, MyToolsItemModel item) {
        helper.iv_icon.setImageResource(item.getRes());
        ViewSetTextUtils.setTextViewText(helper.tv_name, item.getName());
    }
}
