/*
 * Tests of the settings, about and platform-qualification screens. `startApp` opens `MainActivity`
 * and waits until the platform information, licences included, has reached `UserServiceUtil`. The
 * qualification screen reads the licences from there, so it must open after that. The settings
 * test writes a cache file, clears it through the confirm dialog, and checks the service-phone
 * dialog, the update check and both protocol pages. It ends by logging out, which must clear the
 * whole session. A logged-out run checks that logout is hidden and that there is nothing to clear.
 */
package com.example.yao12345.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.mine.PlatformQualificationActivity;
import com.example.yao12345.mvp.ui.activity.my.AboutActivity;
import com.example.yao12345.mvp.ui.activity.my.SettingActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.adapter.my.LicenseAdapter;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AccountAreaTest {

    /** The app as a user starts it: the main window fetches the platform's information. */
    private static void startApp() throws Exception {
        Robolectric.setupActivity(MainActivity.class);
        // Screens opened after this read the fetched platform data from `UserServiceUtil`. Opening
        // them earlier would find no licences.
        waitFor(() -> UserServiceUtil.getPlatform().getLicense() != null);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void platformQualificationListsTheLicencesFetchedAtStart() throws Exception {
        startApp();
        PlatformQualificationActivity activity = Robolectric.setupActivity(PlatformQualificationActivity.class);
        // The adapter's data are the licence image addresses fetched at start. Two are expected,
        // and the second ends in `img/license2.png`.
        LicenseAdapter adapter = (LicenseAdapter) ((RecyclerView) activity.findViewById(R.id.rv_base_recycler)).getAdapter();
        assertEquals(2, adapter.getData().size());
        assertTrue(adapter.getData().get(1).endsWith("img/license2.png"));
    }

    @Test
    public void aboutIsAStaticPage() {
        // Only the title is checked, because the page loads nothing.
        assertEquals("关于我们", text(Robolectric.setupActivity(AboutActivity.class), R.id.tv_base_title));
    }

    @Test
    public void settingsClearTheCacheShowTheServicePhoneAndLogOut() throws Exception {
        startApp();
        loginAs("13800000001");
        // 2048 bytes written to the cache directory make the shown cache size something other than
        // "0" before clearing.
        try (FileOutputStream out = new FileOutputStream(RuntimeEnvironment.getApplication().getCacheDir() + "/cached.bin")) {
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertNotEquals("0", text(activity, R.id.tv_cache_size));
        assertEquals("V1.0", text(activity, R.id.tv_version));
        tap(activity.findViewById(R.id.rl1));
        // Only the dialog's positive button clears the cache. After that, the size must read "0".
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", text(activity, R.id.tv_cache_size));
        assertEquals("清理成功！", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.rl_2));
        AlertDialog phone = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-800-1234", ((TextView) phone.findViewById(android.R.id.message)).getText().toString());
        // The phone dialog is dismissed before the next row is tapped, so later dialogs and toasts
        // are not read from it.
        phone.dismiss();
        tap(activity.findViewById(R.id.rl_4));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        String[] pages = {"隐私政策", "服务协议"};
        int[] rows = {R.id.rl_5, R.id.rl_6};
        // Each row starts `RegistrationProtocolActivity`. `getNextStartedActivity` consumes the
        // intent, so each pass builds the page from its own row's intent. Both the title and the
        // HTML given to `loadDataWithBaseURL` must carry the page name.
        for (int i = 0; i < 2; i++) {
            tap(activity.findViewById(rows[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            RegistrationProtocolActivity page = Robolectric.buildActivity(RegistrationProtocolActivity.class, intent).setup().get();
            assertEquals(pages[i], text(page, R.id.tv_base_title));
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<h3>" + pages[i] + "</h3>"));
        }

        // Logout clears the login flag and the user, leaves an empty store id, and starts
        // `LoginActivity`.
        tap(activity.findViewById(R.id.tv_setting_logout));
        assertFalse(UserServiceUtil.isLogin());
        assertNull(UserServiceUtil.getUser());
        assertEquals("", UserServiceUtil.getStoreId());
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void loggedOutThereIsNoLogoutAndNoCacheToClear() {
        // No cache file is written and no one is signed in. The logout button is gone, and
        // clearing reports there is nothing to clear.
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_setting_logout).getVisibility());
        tap(activity.findViewById(R.id.rl1));
        assertEquals("没有必要清除", ShadowToast.getTextOfLatestToast());
    }
}
