/*
 * Robolectric tests drive the WeChat bind and unbind screens through their views, after `loginAs`
 * from `AccountAreaTest` has signed a user in. Each outcome is checked three ways: in toasts, in
 * the user held by `UserServiceUtil`, and in the `users` rows `StandInServer` holds. A bind has to
 * run in this order: request an SMS code, fill phone, code and password, and confirm. After that,
 * a WeChat `SendAuth.Resp` is delivered through `WXEntryActivity`, and that completes the bind.
 * Further tests show that local checks refuse bad input in a fixed order before anything is sent,
 * and that a wrong code is refused by the server. Unbinding is reached from the account-safety
 * screen, so that screen's label can be checked afterwards.
 */
package com.example.yao12345.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.AccountSafeIndexActivity;
import com.example.yao12345.mvp.ui.activity.account.BindWeChatActivity;
import com.example.yao12345.mvp.ui.activity.account.UnBindWeChatActivity;
import com.example.yao12345.standin.StandInServer;
import com.example.yao12345.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BindWeChatTest extends AccountAreaTest {

    @Test
    public void aVerifiedBindTakesWeChatsAnswerAndUpdatesTheAccount() throws Exception {
        loginAs("13800000002");
        // The returned list is compared at the end with exactly these two actions, so
        // `login_success` must come before `wechat_bind_update`, and each must come once.
        List<String> sent = record("login_success", "wechat_bind_update");
        BindWeChatActivity activity = Robolectric.setupActivity(BindWeChatActivity.class);
        TextView getCode = activity.findViewById(R.id.tv_login_get_code);
        type(activity, R.id.et_mobile, "13800000002");
        tap(getCode);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Moving the main looper's clock one second lets the resend countdown take one step, so
        // the button should read 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", getCode.getText().toString());

        // The code is read back from the server under the same phone number, so it matches
        // whatever the server issued.
        type(activity, R.id.et_code, StandInServer.smsCode("13800000002"));
        type(activity, R.id.et_pass_word, "654321");
        tap(activity.findViewById(R.id.tv_sure));
        // This toast only appears after the server has accepted phone, code and password and the
        // screen has gone on to ask WeChat. WeChat's answer is therefore delivered by hand below.
        waitFor(() -> "您还没有安装微信，请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // An auth answer shaped as WeChat returns it. `errCode` 0 marks success, and the `code`
        // becomes the account's openid, as the last assertion shows.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx_auth_0042";
        resp.state = "wechat_sdk_bind";
        // A fresh `WXEntryActivity` is handed the answer directly, as WeChat's callback would. The
        // bind screen then finishes on its own.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        waitFor(activity::isFinishing);
        assertEquals(Arrays.asList("login_success", "wechat_bind_update"), sent);
        // The nickname ends in the same 0042 as the auth code, while the server row keeps the full
        // code as `wechat_openid`.
        assertEquals("微信用户0042", UserServiceUtil.getUser().getMinip_user_name());
        assertEquals("wx_auth_0042", StandInServer.find("users", "handset", "13800000002").get("wechat_openid").getAsString());
    }

    @Test
    public void aWrongPhoneAndEmptyFieldsAreRefusedInOrder() {
        loginAs("13800000002");
        BindWeChatActivity activity = Robolectric.setupActivity(BindWeChatActivity.class);
        // Seven digits fail the local phone check. No code is ever issued for that number, so
        // `smsCode` stays null.
        type(activity, R.id.et_mobile, "1380000");
        tap(activity.findViewById(R.id.tv_login_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.smsCode("1380000"));

        // Each tap below fills one more field, so the refusal moves from phone to code to
        // password. This shows the checks run in that order.
        View sure = activity.findViewById(R.id.tv_sure);
        type(activity, R.id.et_mobile, "");
        tap(sure);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_mobile, "13800000002");
        tap(sure);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_code, "123456");
        tap(sure);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefusedByTheServerBeforeWeChatIsAsked() throws Exception {
        loginAs("13800000002");
        BindWeChatActivity activity = Robolectric.setupActivity(BindWeChatActivity.class);
        type(activity, R.id.et_mobile, "13800000002");
        // A code the server did not issue for this phone. The confirm still goes out, and the
        // server's refusal arrives as a toast.
        type(activity, R.id.et_code, "000000");
        type(activity, R.id.et_pass_word, "654321");
        tap(activity.findViewById(R.id.tv_sure));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unbindingWithTheSmsCodeClearsTheAccountsWeChat() throws Exception {
        // This account starts bound to WeChat: its openid is `wx_openid_0001`, as the last test
        // shows.
        loginAs("13800000001");
        AccountSafeIndexActivity safe = Robolectric.setupActivity(AccountSafeIndexActivity.class);
        tap(safe.findViewById(R.id.ll_wx_nick_name));
        // The unbind screen is built from the intent the safe screen started, so it gets whatever
        // extras that screen put in.
        UnBindWeChatActivity activity = Robolectric.buildActivity(UnBindWeChatActivity.class, shadowOf(safe).getNextStartedActivity()).setup().get();
        tap(activity.findViewById(R.id.tv_login_get_code));
        // `smsCode` is non-null only once the server has handled the request. Waiting here ensures
        // there is a code to type.
        waitFor(() -> StandInServer.smsCode("13800000001") != null);
        type(activity, R.id.et_code, StandInServer.smsCode("13800000001"));
        tap(activity.findViewById(R.id.tv_sure));
        waitFor(activity::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding empties the openid on the server and the nickname locally. The still-open safe
        // screen must also show an empty label.
        assertEquals("", StandInServer.find("users", "handset", "13800000001").get("wechat_openid").getAsString());
        assertEquals("", UserServiceUtil.getUser().getMinip_user_name());
        assertEquals("", ((TextView) safe.findViewById(R.id.tv_wx_nick_name)).getText().toString());
        // With no WeChat bound, the same row now opens the bind screen instead of the unbind one.
        tap(safe.findViewById(R.id.ll_wx_nick_name));
        assertEquals(BindWeChatActivity.class.getName(), started(safe));
    }

    @Test
    public void unbindingRefusesAnEmptyAndAWrongCode() throws Exception {
        loginAs("13800000001");
        UnBindWeChatActivity activity = Robolectric.setupActivity(UnBindWeChatActivity.class);
        // An empty code is refused locally, before anything is sent.
        tap(activity.findViewById(R.id.tv_sure));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_code, "000000");
        tap(activity.findViewById(R.id.tv_sure));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the wrong code, the account keeps its original openid.
        assertEquals("wx_openid_0001", StandInServer.find("users", "handset", "13800000001").get("wechat_openid").getAsString());
    }
}
