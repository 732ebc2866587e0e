package com.example.yao12345;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.standin.StandInServer;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.google.gson.Gson;
import com.welbetix.public_library.mvp.data.bean.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs, back in the state of its data file, and the
 * app talks to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetState() throws Exception {
        StandInServer.reset();
        for (String name : new String[]{"lastClickTime", "lastNetworkClickTime"}) {
            Field field = FastClick.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, SystemClock.elapsedRealtime() - 10_000);
        }
    }

    /**
     * Lets replies still on their way land on this test's screens, not in the next test before its
     * application is set up: the main looper runs until it has had nothing to do for 50 ms.
     */
    @After
    public void settle() throws Exception {
        for (int i = 0, quiet = 0; i < 100 && quiet < 5; i++) {
            Thread.sleep(10);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until condition holds, waiting for the stand-in's replies. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** A user's tap, a moment after the last one. */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user of phone in, as the login screen leaves it. */
    protected static void loginAs(String phone) {
        String token = StandInServer.login(phone);
        UserServiceUtil.setToken(token);
        UserServiceUtil.setUser(new Gson().fromJson(StandInServer.userInfo(phone, token), UserModel.class));
    }
}
