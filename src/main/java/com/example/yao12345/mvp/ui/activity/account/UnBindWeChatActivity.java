/*
 * Reuses the bind screen and changes only the confirm step. The mobile field is filled from the
 * cached user, and tapping the confirm button sends the typed code, with the cached phone and
 * WeChat openid, to unBindWechat. Every other click goes to the parent. The reply updates the
 * cached user and closes the screen.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.IntentParams;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

/**
 * Unbinding WeChat from the account: the bind screen's SMS code and countdown, for the account's
 * own phone. On success the cached user loses its nickname and "wechat_unbind" is sent.
 */
public class UnBindWeChatActivity extends BindWeChatActivity {

    public static void start(Context context) {
        // The activity starts only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, UnBindWeChatActivity.class));
        }
    }

    private EditText et_code;

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void initView() {
        // super.initView runs first; the mobile field is then filled from the cached user, so the
        // phone shown is the account's own.
        super.initView();
        et_code = findViewById(R.id.et_code);
        ((EditText) findViewById(R.id.et_mobile)).setText(UserServiceUtil.getUser().getHandset());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_sure) {
            super.onClick(v);
            return;
        }
        String code = et_code.getText().toString().trim();
        if (ObjectUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return;
        }
        UserModel user = UserServiceUtil.getUser();
        // The phone and WeChat id come from the cached user, not from the form, so only the code
        // is read from input.
        presenter.unBindWechat(user.getHandset(), code, user.getWechat_openid());
    }

    @Override
    public void unBindSuccess(String str) {
        ToastUtil.showShort(str);
        UserModel user = UserServiceUtil.getUser();
        // The cached user is read, changed and stored back before the broadcast goes out, so any
        // receiver that reads it sees the cleared name.
        user.setMinip_user_name("");
        UserServiceUtil.setUser(user);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(IntentParams.WECHAT_UNBIND));
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_un_bind_we_chat;
    }

    @Override
    protected String getTitleText() {
        return "解绑微信";
    }
}
