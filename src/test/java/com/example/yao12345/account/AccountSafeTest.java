/*
 * Checks the account-security screen for a logged-in user. The screen shows the phone and WeChat
 * nickname, and each row opens its own screen. The unbind, bind-update and modify-mobile
 * broadcasts change the values shown.
 */
package com.example.yao12345.account;

import android.content.Intent;
import android.widget.TextView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.BindWeChatActivity;
import com.example.yao12345.mvp.ui.activity.account.ModifyMobileActivity;
import com.example.yao12345.mvp.ui.activity.account.ModifyPassWordActivity;
import com.example.yao12345.mvp.ui.activity.account.UnBindWeChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AccountSafeTest extends AccountAreaTest {

    @Test
    public void showsThePhoneAndNicknameAndFollowsTheBroadcasts() {
        loginAs("13800000001");
        AccountSafeIndexActivity activity = Robolectric.setupActivity(AccountSafeIndexActivity.class);
        // These views are kept across the broadcasts, so the same views are checked after each
        // update.
        TextView mobile = activity.findViewById(R.id.tv_mobile), nick = activity.findViewById(R.id.tv_wx_nick_name);
        assertEquals("13800000001", mobile.getText().toString());
        assertEquals("张三", nick.getText().toString());
        tap(activity.findViewById(R.id.ll_mobile));
        assertEquals(ModifyMobileActivity.class.getName(), started(activity));
        tap(activity.findViewById(R.id.ll_pass_word));
        assertEquals(ModifyPassWordActivity.class.getName(), started(activity));
        tap(activity.findViewById(R.id.ll_wx_nick_name));
        // While a nickname is shown, the WeChat row opens the unbind screen.
        assertEquals(UnBindWeChatActivity.class.getName(), started(activity));

        // Once wechat_unbind clears the nickname, the same row opens the bind screen instead.
        send(new Intent("wechat_unbind"));
        assertEquals("", nick.getText().toString());
        tap(activity.findViewById(R.id.ll_wx_nick_name));
        assertEquals(BindWeChatActivity.class.getName(), started(activity));
        // Both updates carry the new text in the "value" extra.
        send(new Intent("wechat_bind_update").putExtra("value", "微信小张"));
        send(new Intent("modify_mobile").putExtra("value", "13900000009"));
        assertEquals("微信小张", nick.getText().toString());
        assertEquals("13900000009", mobile.getText().toString());
    }
}
