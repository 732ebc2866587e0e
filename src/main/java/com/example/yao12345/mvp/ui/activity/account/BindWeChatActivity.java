/*
 * Binds a WeChat account to the user's account in stages. Tapping "get code" checks the mobile
 * number, asks the presenter to send an SMS of type "bundle", and on success starts a 60-second
 * countdown on the button. Confirm checks mobile, code and password and calls bindVerify. When
 * that succeeds, sendWeChat sends a WeChat authorisation request. The auth code comes back as a
 * "wechat_bind" broadcast and goes to presenter.bindWechat. bindSuccess then either fetches user
 * info or broadcasts the new nickname, and finishes the screen.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.WechatBindOrUnContact;
import com.example.yao12345.mvp.presenter.presenter.WechatBindOrUnPresenter;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.example.yao12345.mvp.utils.WechatOperationUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BindWeChatActivity extends BaseActivity<WechatBindOrUnContact.presenter> implements View.OnClickListener, WechatBindOrUnContact.view {
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, BindWeChatActivity.class);
            context.startActivity(intent);
        }
    }

    private EditText et_we_chat_nick_name;
    private EditText et_pass_word;
    private EditText et_mobile;
    private EditText et_code;
    private TextView tv_login_get_code;
    private TextView tv_sure;
    /**
     * Set to true on each countdown tick and back to false when the countdown ends.
     */
    private boolean isLocking = false;
    private IWXAPI api;

    @Override
    protected void loadData() {

    }

    /**
     * Blocks the get-code button while a countdown runs. It becomes false on the first tick and
     * true again when the count reaches zero.
     */
    protected boolean clickable = true;

    Handler mHandler = new Handler();

    /**
     * The button's tag holds the seconds left, starting at 60. The first run sees 60, clears
     * clickable, shows 59 and posts itself again one second later. The run that shows 0 posts once
     * more, and that next run resets the tag to 60 and restores the text, colours and clickable.
     * Counting the initial one-second delay, a full cycle lasts about 61 seconds.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The cast needs the Integer tag set in initView. A view without a tag would fail
            // here.
            int time = (int) tv_login_get_code.getTag();
            if (time == 60)
                clickable = false;
            if (time > 0) {
                time--;
                tv_login_get_code.setTag(time);
                tv_login_get_code.setText(getString(R.string.get_code_time, time));
                tv_login_get_code.setBackgroundResource(R.drawable.rectangle_gray04_no_line_radius_20dp);
                mHandler.postDelayed(this, 1000);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent2Color));
                isLocking = true;
            } else {
                tv_login_get_code.setText(R.string.get_code);
                tv_login_get_code.setTag(60);
                tv_login_get_code.setBackgroundResource(R.color.transparent);
                tv_login_get_code.setTextColor(ContextCompat.getColor(mContext, R.color.fontContent1Color));
                isLocking = false;
                clickable = true;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending ticks are removed first so that the runnable does not touch views after the
        // activity is gone.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "wechat_bind":
                        if (intent != null) {
                            // The code extra is passed to presenter.bindWechat, which starts the
                            // server-side bind that ends in bindSuccess.
                            String code = intent.getStringExtra("code");
                            presenter.bindWechat(code);
                        }
                        break;
                }
            }
        };
    }


    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_bind");
        return intentFilter;
    }

    @Override
    public WechatBindOrUnContact.presenter initPresenter() {
        return new WechatBindOrUnPresenter(this);
    }

    @Override
    protected void initView() {
        et_we_chat_nick_name = findViewById(R.id.et_we_chat_nick_name);
        et_pass_word = findViewById(R.id.et_pass_word);
        et_mobile = findViewById(R.id.et_mobile);
        et_code = findViewById(R.id.et_code);
        tv_login_get_code = findViewById(R.id.tv_login_get_code);
        tv_sure = findViewById(R.id.tv_sure);
        tv_login_get_code.setTag(60);
        tv_login_get_code.setOnClickListener(this::onClick);
        tv_sure.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_get_code:
                // Both the FastClick check and clickable must pass. The number must then be
                // exactly 11 characters, counted on the untrimmed text, unlike the trimmed values
                // used by the confirm button.
                if (FastClick.isFastInNetworkClick() && clickable) {
                    if (TextUtils.isEmpty(et_mobile.getText().toString()) || et_mobile.getText().toString().length() != 11) {
                        T.showShort(getString(R.string.notice_input_phone_eorr));
                        return;
                    }
                    presenter.sendSms(et_mobile.getText().toString(), "bundle");
                }
                break;
            case R.id.tv_sure:
                // Fields are checked in the order mobile, code, password. The first empty one
                // shows its toast and stops. No length check is made on the number here.
                String mobile = et_mobile.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                String password = et_pass_word.getText().toString().trim();
                if(ObjectUtils.isEmpty(mobile)){
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                if(ObjectUtils.isEmpty(code)){
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
                if(ObjectUtils.isEmpty(password)){
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                // A successful check comes back through bindVerifySuccess, which opens WeChat.
                presenter.bindVerify(mobile, password, code);
                break;
        }
    }

    private void sendWeChat() {
        // If WeChat is missing, only a toast is shown and no request is sent. The api object is
        // created on first use and then reused.
        if (WechatOperationUtil.isWeixinAvilible()) {
            showLoadingDialog();
            if (null == api)
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // This state value tags the request as a bind request, so the response can be told
            // apart from other WeChat auth uses.
            req.state = "wechat_sdk_bind";
            api.sendReq(req);
        } else {
            T.showShort("您还没有安装微信，请先安装微信");

        }
    }

    @Override
    public void sendSmsSuccess(String str) {
        ToastUtil.showShort(getString(R.string.get_code_success));
        // Starts the countdown one second after the SMS succeeds, so the first visible value is
        // 59.
        mHandler.postDelayed(runnable, 1000);
        if (tv_login_get_code != null)
            tv_login_get_code.setClickable(true);
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void bindSuccess(UserModel userModel) {
        // The token is stored before either branch runs, so it is already saved when getUserInfo
        // is called.
        UserServiceUtil.setToken(userModel.getToken());
        // An is_need_info of "1" takes the getUserInfoSuccess path. Any other value broadcasts the
        // nickname and closes at once.
        if (ObjectUtils.isNotEmpty(userModel) && "1".equals(userModel.getIs_need_info())) {
            presenter.getUserInfo();
        } else {
            String value = userModel.getMinip_user_name();
            Intent intent = new Intent("wechat_bind_update");
            intent.putExtra("value", value);
            // "wechat_bind_update" is one of the actions AccountSafeIndexActivity filters for, and
            // it writes the value into its nickname field.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void bindVerifySuccess(String str) {
        sendWeChat();
    }

    @Override
    public void unBindSuccess(String str) {
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        // The user is cached first, then "login_success" and "wechat_bind_update" are broadcast in
        // that order before the screen closes.
        UserServiceUtil.setUser(userModel);
        Intent loginIntent = new Intent("login_success");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(loginIntent);
        String value = userModel.getMinip_user_name();
        Intent intent = new Intent("wechat_bind_update");
        intent.putExtra("value", value);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_we_chat;
    }

    @Override
    protected String getTitleText() {
        return "绑定微信";
    }
}
