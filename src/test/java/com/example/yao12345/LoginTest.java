/*
 * Drives the login screen against the server and checks what each outcome leaves behind. The
 * checks cover the stored login, the user data, whether the screen finishes and how many
 * login_success broadcasts went out. openLogin() registers its receiver before it builds the
 * activity, so every broadcast from the screen's lifetime is counted. Each test fills the fields
 * and taps through tap(), which advances the clock so FastClick accepts the click. It then waits
 * on the main looper until the server's reply has been handled.
 */
package com.example.yao12345;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.standin.StandInServer;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    /**
     * Each test gets its own list because JUnit makes a new instance per test.
     */
    private final List<String> broadcasts = new ArrayList<>();

    private LoginActivity openLogin() {
        Context context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("login_success"));
        // The receiver is registered first, then setupActivity runs the activity up to resumed.
        return Robolectric.setupActivity(LoginActivity.class);
    }

    @Test
    public void rightPasswordStoresTheTokenAndSendsLoginSuccess() throws Exception {
        LoginActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_pass_word)).setText("123456");
        tap(activity.findViewById(R.id.tv_login));

        // Finishing shows that the login reply was handled, so the assertions below can rely on
        // it.
        waitFor(activity::isFinishing);
        assertTrue(UserServiceUtil.isLogin());
        assertEquals("13800000001", UserServiceUtil.getUser().getHandset());
        // Store id of this phone's user in the server data, which reset() restores before each
        // test.
        assertEquals("1", UserServiceUtil.getStoreId());
        // Exactly one broadcast; a count of two would mean login_success was sent twice.
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        LoginActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_pass_word)).setText("000000");
        tap(activity.findViewById(R.id.tv_login));

        // Waiting for the server's own message as a toast also proves the reply arrived before the
        // test checks that nothing was stored.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserServiceUtil.isLogin());
        assertFalse(activity.isFinishing());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginActivity activity = openLogin();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000001");
        // Switches to code login before asking for a code; tap() advances the clock a second
        // before each tap.
        tap(activity.findViewById(R.id.tv_switch_login_type));
        tap(activity.findViewById(R.id.tv_login_get_code));
        // The code exists on the server only after the request arrives, so the test polls for it
        // and then types that same code.
        waitFor(() -> StandInServer.smsCode("13800000001") != null);
        ((EditText) activity.findViewById(R.id.et_code)).setText(StandInServer.smsCode("13800000001"));
        tap(activity.findViewById(R.id.tv_login));

        waitFor(activity::isFinishing);
        assertTrue(UserServiceUtil.isLogin());
    }
}
