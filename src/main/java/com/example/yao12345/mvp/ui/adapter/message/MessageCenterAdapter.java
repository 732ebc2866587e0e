/*
 * Lists message categories and routes a tap to the screen for that category. convert picks an icon
 * by msg_type, shows an unread badge when the not_read count is positive, and fills the title,
 * time and preview text. onItemClick switches on the same msg_type codes: 1 opens
 * MessageDealActivity, 2 MessageAfterSaleActivity, 3 MessageSystemActivity and 4
 * MessageActivityActivity, each receiving the whole model.
 */
package com.example.yao12345.mvp.ui.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.imageview.RadiusImageView;
import com.example.mvplibrary.view.layout.NestFrameLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.message.MessageClassModel;
import com.example.yao12345.mvp.ui.activity.message.MessageActivityActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageDealActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageSystemActivity;
import com.example.yao12345.mvp.utils.ObjectUtils;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageClassModel, MessageCenterAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
        // Self-registration sends every row click to onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder helper, MessageClassModel item) {
        int msg_type = item.getMsg_type();
        // Values outside 1 to 4 set no image, so a recycled row keeps the icon it showed before.
        switch (msg_type) {
            case 1:
                helper.iv_message_logo.setImageResource(R.mipmap.ic_jiao_yi);
                break;
            case 2:
                helper.iv_message_logo.setImageResource(R.mipmap.ic_after_sale);
                break;
            case 3:
                helper.iv_message_logo.setImageResource(R.mipmap.ic_system);
                break;
            case 4:
                helper.iv_message_logo.setImageResource(R.mipmap.ic_activity);
                break;
        }

        String count = item.getNot_read();
        // The badge shows only for a positive count: "3" shows it, while "0", null or "" hide it.
        // A non-empty value must be a decimal integer, because Integer.parseInt throws
        // NumberFormatException on anything else.
        if (ObjectUtils.isNotEmpty(count) && Integer.parseInt(count) > 0) {
            helper.fl_count.setVisibility(View.VISIBLE);
        } else {
            helper.fl_count.setVisibility(View.GONE);
        }
        // The count text is written even when the badge is hidden, so the hidden view still holds
        // the latest value.
        ViewSetTextUtils.setTextViewText(helper.tv_count, item.getNot_read());
        ViewSetTextUtils.setTextViewText(helper.tv_title, item.getTitle());
        ViewSetTextUtils.setTextViewText(helper.tv_date, item.getTime());
        ViewSetTextUtils.setTextViewText(helper.tv_content, item.getContent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageClassModel model = (MessageClassModel) adapter.getItem(position);
        int msg_type = model.getMsg_type();
        // Any msg_type outside 1 to 4 makes the tap do nothing.
        switch (msg_type) {
            case 1:
                MessageDealActivity.start(mContext, model);
                break;
            case 2:
                MessageAfterSaleActivity.start(mContext, model);
                break;
            case 3:
                MessageSystemActivity.start(mContext, model);
                break;
            case 4:
                MessageActivityActivity.start(mContext, model);
                break;
        }
    }

    /**
     * Holds the row's views, looked up once when BaseQuickAdapter creates the holder from the
     * generic type.
     */
    public static class ViewHolder extends BaseViewHolder {
        private RadiusImageView iv_message_logo;
        private NestFrameLayout fl_count;
        private TextView tv_count;
        private TextView tv_title;
        private TextView tv_date;
        private TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            iv_message_logo = view.findViewById(R.id.iv_message_logo);
            fl_count = view.findViewById(R.id.fl_count);
            tv_count = view.findViewById(R.id.tv_count);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
