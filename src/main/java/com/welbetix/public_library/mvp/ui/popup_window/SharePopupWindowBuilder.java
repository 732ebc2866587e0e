/*
 * Builds a share pop-up that sends a web-page link to WeChat. The constructor fixes whether the
 * timeline option shows, and setShareModel() supplies the link, title and description. build()
 * inflates the view and wires its three buttons to one listener. A tap always closes the window
 * first. Cancel stops there, while the other two buttons call send() with either the timeline
 * scene or the chat scene.
 */
package com.welbetix.public_library.mvp.ui.popup_window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.mvplibrary.R;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.welbetix.public_library.mvp.data.bean.ShareModel;

/**
 * 分享弹窗：分享链接给微信好友，showMoments 时也可分享到朋友圈
 */
public class SharePopupWindowBuilder {

    private final Activity mActivity;
    private final boolean mShowMoments;
    /**
     * Read only inside send() when a button is tapped, so it must be set before the window is
     * shown.
     */
    private ShareModel mShareModel;

    public SharePopupWindowBuilder(Activity activity, boolean showMoments) {
        mActivity = activity;
        mShowMoments = showMoments;
    }

    public SharePopupWindowBuilder setShareModel(ShareModel shareModel) {
        mShareModel = shareModel;
        return this;
    }

    public CommonPopupWindow build() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_share, null);
        final CommonPopupWindow popupWindow = new CommonPopupWindow(view);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Any button other than cancel sends; only the moments button picks the timeline
                // scene, so the friend button maps to WXSceneSession.
                if (v.getId() != R.id.tv_share_cancel) {
                    send(v.getId() == R.id.tv_share_moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                }
            }
        };
        view.findViewById(R.id.tv_share_friend).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_moments).setOnClickListener(listener);
        // Hidden when showMoments is false; its listener is still set but cannot be tapped while
        // the button is gone.
        view.findViewById(R.id.tv_share_moments).setVisibility(mShowMoments ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(listener);
        return popupWindow;
    }

    private void send(int scene) {
        // If WeChat is not installed, the user sees a toast and nothing is sent.
        if (!WechatOperationUtil.isWeixinAvilible()) {
            ToastUtil.showShort("您还未安装微信");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(mShareModel.getUrl()));
        message.title = mShareModel.getTitle();
        message.description = mShareModel.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the send time in milliseconds, so requests sent at different
        // moments carry different transactions.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        WechatOperationUtil.getApi().sendReq(req);
    }
}
