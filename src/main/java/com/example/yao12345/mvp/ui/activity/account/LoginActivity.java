/*
 * Collects the phone and either a password or an SMS code, then calls the presenter; its replies
 * come back through loginSuccess and getUserInfoSuccess. isSmsLogin is the one piece of state: it
 * decides which field is shown, which field is read as the secret and which login call is made. A
 * successful login is a two-step chain. The token is saved and the user info is fetched; only when
 * that second reply arrives are the user saved, the broadcast sent and the screen finished.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.LoginContact;
import com.example.yao12345.mvp.presenter.presenter.LoginPresenter;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

/**
 * Login by phone and password, or by phone and SMS code. On success the token and the user are
 * stored, "login_success" is sent and the screen closes.
 */
public class LoginActivity extends BaseActivity<LoginContact.presenter> implements LoginContact.view {

    private EditText et_mobile, et_pass_word, et_code;
    private View ll_code;
    private TextView tv_switch_login_type;
    /**
     * Starts false, so the password form is shown first; each tap on the switch text flips it.
     */
    private boolean isSmsLogin;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public LoginContact.presenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected void initView() {
        et_mobile = findViewById(R.id.et_mobile);
        et_pass_word = findViewById(R.id.et_pass_word);
        et_code = findViewById(R.id.et_code);
        ll_code = findViewById(R.id.ll_code);
        tv_switch_login_type = findViewById(R.id.tv_switch_login_type);
        tv_switch_login_type.setOnClickListener(this);
        findViewById(R.id.tv_login_get_code).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including the switch, though only the code and login buttons use
        // it.
        String mobile = et_mobile.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_switch_login_type:
                isSmsLogin = !isSmsLogin;
                et_pass_word.setVisibility(isSmsLogin ? View.GONE : View.VISIBLE);
                ll_code.setVisibility(isSmsLogin ? View.VISIBLE : View.GONE);
                tv_switch_login_type.setText(isSmsLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_login_get_code:
                // Only the trimmed length is checked, so any 11 characters pass, while 10 or 12
                // show the phone error.
                if (mobile.length() != 11) {
                    ToastUtil.showShort(getString(R.string.notice_input_phone_eorr));
                    return;
                }
                // No loading dialog is shown for the code request.
                presenter.sendSms(mobile, "login");
                break;
            case R.id.tv_login:
                if (mobile.length() != 11) {
                    ToastUtil.showShort(getString(R.string.notice_input_phone_eorr));
                    return;
                }
                // The secret is read from the field of the current mode, so a value left in the
                // hidden field is ignored.
                String secret = (isSmsLogin ? et_code : et_pass_word).getText().toString().trim();
                if (secret.isEmpty()) {
                    ToastUtil.showShort(isSmsLogin ? "请输入验证码" : "请输入密码");
                    return;
                }
                // The dialog is shown only after both checks pass, so a rejected input leaves no
                // dialog open.
                showLoadingDialog();
                if (isSmsLogin) {
                    presenter.loginBySms(mobile, secret);
                } else {
                    presenter.loginByPassword(mobile, secret);
                }
                break;
        }
    }

    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.showShort(getString(R.string.get_code_success));
    }

    @Override
    public void loginSuccess(UserModel userModel) {
        // The token is stored before getUserInfo is called; the user itself is not stored until
        // the next reply.
        UserServiceUtil.setToken(userModel.getToken());
        presenter.getUserInfo();
    }

    @Override
    public void getUserInfoSuccess(UserModel userModel) {
        UserServiceUtil.setUser(userModel);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("login_success"));
        finish();
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }
}
