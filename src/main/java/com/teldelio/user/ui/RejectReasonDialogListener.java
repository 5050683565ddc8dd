/*
 * Dialog button handler for rejecting a check item. It reads the typed reason and, if one was
 * entered, submits the item as failed with that reason.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.teldelio.user.domain.EggCkItemResultBean;

class RejectReasonDialogListener implements DialogInterface.OnClickListener {

    final CheckResultItemActivity activity;
    final EditText rejectReasonEditText;
    final EggCkItemResultBean content;

    RejectReasonDialogListener(CheckResultItemActivity activity,
                               EditText rejectReasonEditText, EggCkItemResultBean content) {
        this.activity = activity;
        this.rejectReasonEditText = rejectReasonEditText;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String reason = rejectReasonEditText.getText().toString();
        // An empty reason only shows a toast and submits nothing. For example, a blank field gives
        // the toast, while the text loose screw calls submitResult(true, "不合格", "loose screw",
        // content).
        if (TextUtils.isEmpty(reason)) {
            activity.showToastMessage("原因不能为空");
        } else {
            activity.submitResult(true, "不合格", reason, content);
        }
    }
}
