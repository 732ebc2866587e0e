/*
 * Holds stateless static helpers that screens call directly: a dialog that opens the dialer,
 * WebView setup, conversion between comma-joined strings and lists, tag chips in a FluidLayout,
 * coupon lists stamped with a status and merchant name, goods wrapped as list entries, and a
 * WeChat customer service chat. Only callWxService depends on shared state. It checks
 * WechatOperationUtil.isWeixinAvilible and then sends through the IWXAPI that WechatOperationUtil
 * holds.
 */
package com.example.yao12345.mvp.utils.assist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;
import com.example.yao12345.mvp.ui.view.FluidLayout;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers the screens share.
 */
public class AssistUtils {

    /**
     * Shows the phone number and dials it on "呼叫".
     */
    public static void showPhoneDialog(final AppCompatActivity activity, final String phone) {
        new DialogBuilder(activity).title("联系电话").message(phone).cancelText("取消").sureText("呼叫")
                .setSureOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call and no call permission is needed.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).build().show();
    }

    /**
     * JavaScript on, pages open inside the view.
     */
    public static void initWebView(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * The items joined with ",", "" for none.
     */
    public static String listToString(List<String> list) {
        // A null list gives "". For example, ["a","b"] gives "a,b", which stringToList turns back
        // into [a, b].
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * 优惠活动标签（白字红底）
     */
    public static void setDiscountTag(Context context, FluidLayout layout, List<String> tags) {
        setTags(context, layout, tags, R.color.white, R.color.app_color_theme);
    }

    /**
     * 其他标签（灰字浅底）
     */
    public static void setOtherTag(Context context, FluidLayout layout, List<String> tags) {
        setTags(context, layout, tags, R.color.fontContent2Color, R.color.backGround1Color);
    }

    private static void setTags(Context context, FluidLayout layout, List<String> tags, int textColor, int bgColor) {
        // Clearing first means binding the same layout again replaces the tags instead of stacking
        // new ones after the old ones; null tags leave the layout empty.
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        // The 4dp gap becomes pixels once and serves as the side padding, the top margin and the
        // right margin of every chip.
        int gap = DensityUtils.dp2px(context, 4);
        for (String tag : tags) {
            TextView tv = new TextView(context);
            tv.setText(tag);
            tv.setTextSize(11);
            tv.setTextColor(ContextCompat.getColor(context, textColor));
            tv.setBackgroundColor(ContextCompat.getColor(context, bgColor));
            tv.setPadding(gap, 0, gap, 0);
            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            // The top and right margins separate the chips from each other and separate wrapped
            // rows from the row above.
            lp.setMargins(0, gap, gap, 0);
            layout.addView(tv, lp);
        }
    }

    /**
     * "a,b" → [a, b]; null or "" → []
     */
    public static List<String> stringToList(String text) {
        // String.split drops trailing empties but keeps leading ones: "a,b," gives [a, b], while
        // ",a" gives ["", "a"]. The ArrayList copy allows add and remove, which the fixed-size
        // Arrays.asList view does not.
        return TextUtils.isEmpty(text) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(text.split(",")));
    }

    /**
     * Marks the coupons 未领取 (type 1) or 已领取 (type 2), with the merchant's name when it is known.
     */
    public static List<CouponModel> convertResponse(List<CouponModel> coupons, MerchantModel merchantModel, int type) {
        // A null list gives a new empty list; otherwise the list passed in is changed in place and
        // returned.
        if (coupons == null) {
            return new ArrayList<>();
        }
        for (CouponModel coupon : coupons) {
            // Any type other than 1, for example 0 or 3, is marked 已领取.
            coupon.setCoupons_status(type == 1 ? "未领取" : "已领取");
            if (merchantModel != null) {
                // With no merchant, each coupon keeps the company name it already had.
                coupon.setCompany_name(merchantModel.getShort_name());
            }
        }
        return coupons;
    }

    /**
     * Each product wrapped as a list entry.
     */
    public static List<GoodsResponseModel> convertToGoodsResponse(List<GoodsModel> goodsModels) {
        List<GoodsResponseModel> list = new ArrayList<>();
        for (GoodsModel goodsModel : goodsModels) {
            GoodsResponseModel model = new GoodsResponseModel();
            model.setProduct_info(goodsModel);
            list.add(model);
        }
        return list;
    }

    /**
     * Opens the WeChat customer service chat of the corp wxShopId at kfUrl.
     */
    public static void callWxService(Context context, String wxShopId, String kfUrl) {
        // Without WeChat, the user sees a toast and no request is sent.
        if (!WechatOperationUtil.isWeixinAvilible()) {
            ToastUtil.showShort("您还未安装微信");
            return;
        }
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = wxShopId;
        req.url = kfUrl;
        WechatOperationUtil.getApi().sendReq(req);
    }
}
