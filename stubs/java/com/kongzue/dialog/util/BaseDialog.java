// Stand-in for DialogV3 (com.kongzue.dialog, not served here): only the members this app calls.
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {

    public enum ALIGN { DEFAULT, TOP, BOTTOM }

    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
