// Stand-in for DialogV3 (com.kongzue.dialog, not served here): only the members this app calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** @return true keeps the dialog open, false dismisses it */
    boolean onClick(BaseDialog baseDialog, View v);
}
