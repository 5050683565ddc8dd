/*
 * Dialog button listener that submits a check result for one item by reading the text typed into
 * the dialog's field and passing it with the bean to the activity.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.teldelio.user.domain.EggCkItemResultBean;

class CheckResultDialogClickListener implements DialogInterface.OnClickListener {
    final CheckResultItemActivity activity;
    final EditText text;
    final EggCkItemResultBean bean;

    CheckResultDialogClickListener(CheckResultItemActivity activity, EditText text, EggCkItemResultBean bean) {
        this.activity = activity;
        this.text = text;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String reason = text.getText().toString();
        // The first two arguments are fixed to true and "合格", so this button records a passing
        // result whatever the which index is.
        activity.submitResult(true, "合格", reason, bean);
    }
}
