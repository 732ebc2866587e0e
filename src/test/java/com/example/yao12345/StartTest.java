/*
 * Checks the first-start agreement dialog on MainActivity. Accepting stores the agreement flag and
 * keeps the screen open. Refusing finishes the screen and leaves the flag unset. agreement() picks
 * the first AlertDialog among all shown dialogs, because another dialog may be showing as well.
 */
package com.example.yao12345;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.welbetix.public_library.mvp.data.common.CommonParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The user-and-privacy dialog (the home page's pop-up ad may show above it). */
    static AlertDialog agreement() {
        // get() throws if no AlertDialog was shown, which fails the test here.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
    }

    @Test
    public void startsIntoMainActivityOnceTheAgreementIsGiven() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = agreement();
        assertTrue(dialog.isShowing());
        // The flag is unset before the tap, so the later true can only come from the positive
        // button.
        assertFalse(SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false));

        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        assertTrue(SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false));
        assertFalse(activity.isFinishing());
        // App.init() ran: WeChat is registered, with its receiver
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    @Test
    public void refusingTheAgreementCloses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = agreement();
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Refusing finishes the screen without writing the flag.
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false));
    }
}
