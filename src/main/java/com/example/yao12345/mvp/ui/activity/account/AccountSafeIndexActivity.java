/*
 * Shows the account-security screen with three rows: phone number, password and WeChat nickname.
 * The phone and nickname are filled from the cached user when the view is built. The screen then
 * stays current by listening for broadcasts sent from the edit screens. Tapping a row opens the
 * matching edit screen. For the WeChat row, the choice between binding and unbinding depends on
 * whether a nickname is currently shown.
 */
package com.example.yao12345.mvp.ui.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.utils.ObjectUtils;

public class AccountSafeIndexActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AccountSafeIndexActivity.class);
            context.startActivity(intent);
        }
    }

    private LinearLayout ll_mobile;
    private TextView tv_mobile;
    private LinearLayout ll_pass_word;
    private TextView tv_pass_word;
    private LinearLayout ll_wx_nick_name;
    private TextView tv_wx_nick_name;

    @Override
    protected void loadData() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Each action's "value" extra is written into the matching field. "modify_pass_word" is
        // accepted but changes nothing on screen. "wechat_unbind" clears the nickname, so the next
        // tap on that row opens the bind screen.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String value = intent.getStringExtra("value");
                String action = intent.getAction();
                switch (action) {
                    case "modify_mobile":
                        tv_mobile.setText(value);
                        break;
                    case "modify_pass_word":
                        break;
                    case "wechat_bind_update":
                        tv_wx_nick_name.setText(value);
                        break;
                    case "wechat_unbind":
                        tv_wx_nick_name.setText("");
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // These four actions must stay in step with the cases in the receiver above. An action
        // missing from either place is never shown on screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("modify_mobile");
        intentFilter.addAction("modify_pass_word");
        intentFilter.addAction("wechat_bind_update");
        intentFilter.addAction("wechat_unbind");
        return intentFilter;
    }

    @Override
    protected void initView() {
        ll_mobile = findViewById(R.id.ll_mobile);
        tv_mobile = findViewById(R.id.tv_mobile);
        ll_pass_word = findViewById(R.id.ll_pass_word);
        tv_pass_word = findViewById(R.id.tv_pass_word);
        ll_wx_nick_name = findViewById(R.id.ll_wx_nick_name);
        tv_wx_nick_name = findViewById(R.id.tv_wx_nick_name);
        ll_mobile.setOnClickListener(this::onClick);
        ll_pass_word.setOnClickListener(this::onClick);
        ll_wx_nick_name.setOnClickListener(this::onClick);
        // Requires UserServiceUtil.getUser() to return a user, since both fields read from it
        // directly.
        tv_mobile.setText(UserServiceUtil.getUser().getHandset());
        tv_wx_nick_name.setText(UserServiceUtil.getUser().getMinip_user_name());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mobile:
                ModifyMobileActivity.start(mContext);
                break;
            case R.id.ll_pass_word:
                ModifyPassWordActivity.start(mContext);
                break;
            case R.id.ll_wx_nick_name:
                // The choice depends only on the shown text after trimming. For example, "abc"
                // opens the unbind screen, while "" or "   " opens the bind screen.
                if(ObjectUtils.isNotEmpty(tv_wx_nick_name.getText().toString().trim()))
                    UnBindWeChatActivity.start(mContext);
                else
                    BindWeChatActivity.start(mContext);
                break;
        }
    }

    @Override
    public void unLogin() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        // Layout must contain the six ids bound in initView.
        return R.layout.activity_account_safe_index;
    }

    @Override
    protected String getTitleText() {
        return "账户安全";
    }
}
