/*
 * Resolves a bind request from a dialog button by calling dealRequest with the stored list
 * position and a fixed 0, ignoring the which argument.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

/**
 * 绑定请求对话框点击监听
 */
class BindDialogClickListener implements DialogInterface.OnClickListener {

    final BindRequestActivity activity;
    final int position;

    BindDialogClickListener(BindRequestActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dealRequest(position, 0);
    }
}
