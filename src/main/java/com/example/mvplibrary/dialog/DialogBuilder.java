/*
 * Collects dialog settings through chained setters and turns them into one of two dialogs in
 * build. When a content view was supplied, it builds a plain Dialog with the given theme and that
 * view. Otherwise it builds an AlertDialog with a title, a message, a cancel button and a confirm
 * button. The setters only store values, so they can be called in any order before build.
 */
package com.example.mvplibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 对话框构建：普通确认框（标题/内容/取消/确定），或指定主题与内容 View 的自定义对话框
 */
public class DialogBuilder {
    private final Context context;
    private int themeResId;
    private View contentView;
    private String title;
    private String message;
    private String cancelText;
    private String sureText;
    /**
     * Receives the AlertDialog's confirm button view, fetched with getButton, rather than the
     * dialog itself.
     */
    private View.OnClickListener sureOnClickListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder(Context context, int themeResId, View contentView) {
        this.context = context;
        this.themeResId = themeResId;
        this.contentView = contentView;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuilder sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    /** 点击确定回调（参数为确定按钮），之后对话框自动关闭 */
    public DialogBuilder setSureOnClickListener(View.OnClickListener listener) {
        this.sureOnClickListener = listener;
        return this;
    }

    public Dialog build() {
        // With a content view, the title, message, button texts and confirm listener are all
        // ignored.
        if (contentView != null) {
            Dialog dialog = new Dialog(context, themeResId);
            dialog.setContentView(contentView);
            return dialog;
        }
        // AlertDialog 的按钮点击后会自行 dismiss
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(sureText, (dialog, which) ->
                        sureOnClickListener.onClick(((AlertDialog) dialog).getButton(which)))
                .create();
    }
}
