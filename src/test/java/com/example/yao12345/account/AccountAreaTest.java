/*
 * Holds helpers that the account and authorisation tests share on top of AppTest: recording local
 * broadcasts, sending one and running its delivery, collecting views of a type from a tree, typing
 * into a field and naming the next screen an activity started.
 */
package com.example.yao12345.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.AppTest;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of this area's tests. */
public abstract class AccountAreaTest extends AppTest {

    /** Records the local broadcasts of these actions as they are sent. */
    protected static List<String> record(String... actions) {
        // The returned list fills as broadcasts arrive, so a test keeps it and checks it after its
        // actions; the receiver stays registered.
        final List<String> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter);
        return sent;
    }

    protected static void send(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        // LocalBroadcastManager delivers through the main looper, so idling the looper makes the
        // receivers run before send() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of this class under root, in layout order. */
    protected static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Walks depth first with the parent before its children; a dialog with three NumberPickers
        // yields them in the order they are declared.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String started(android.app.Activity activity) {
        // Pops the next started intent, so two calls read two successive starts; if no activity
        // was started, getComponent is called on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
