/*
 * Lists zone activities, one per row, showing the name, a day, hour and minute countdown to the
 * activity's limit time, and its goods names joined together. Tapping a row opens one of two
 * activity screens, chosen by the type set through setType.
 */
package com.example.yao12345.mvp.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformCommonLActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 专区活动：名称、距开始/结束的时间（limitTime 为秒）、商品名；点击进入该专区
 */
public class ActivityAdapter extends BaseQuickAdapter<ActivityResponseModel, ActivityAdapter.ViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    /** 1：活动专区页（宫格），其他：专区列表页 */
    private int type;

    /**
     * The adapter listens to its own row taps.
     */
    public ActivityAdapter(List<ActivityResponseModel> data) {
        super(R.layout.item_home_activity, data);
        setOnItemClickListener(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder helper, ActivityResponseModel item) {
        ViewSetTextUtils.setTextViewText(helper.tv_name, item.getName());
        // limitTime is in seconds, so the current time is turned from milliseconds into seconds
        // before subtracting.
        long left = item.getLimitTime() - System.currentTimeMillis() / 1000;
        // Example: left = 90061 gives 1 day, 1 hour and 1 minute, followed by the time tag. A zero
        // or past limit shows nothing. The text is computed only when the row binds.
        helper.tv_time.setText(item.getLimitTime() > 0 && left > 0 ? String.format(Locale.CHINA, "%d天%d时%d分%s",
                left / 86400, left % 86400 / 3600, left % 3600 / 60, item.getTimeTag()) : "");
        List<String> names = new ArrayList<>();
        // One name per goods entry, joined in list order with a separator; no goods gives empty
        // text.
        for (GoodsResponseModel goods : item.getProduct_list()) {
            names.add(goods.getProduct_info().getProduct_name());
        }
        helper.tv_goods.setText(TextUtils.join("、", names));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read at tap time. The default value 0 opens the common list screen, and only 1 opens the
        // grid screen.
        if (type == 1) {
            GoodsPlatformActivityGActivity.start(mContext, getItem(position));
        } else {
            GoodsPlatformCommonLActivity.start(mContext, getItem(position));
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_goods;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_goods = view.findViewById(R.id.tv_goods);
        }
    }
}
