/*
 * Confirm handler for the inspector-name dialog. A non-empty name is stored on the check-result
 * activity and shown as the title bar's right button text.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class CheckResultNameDialogListener implements DialogInterface.OnClickListener {
    final CheckResultNameEditClickListener owner;
    final EditText text;

    CheckResultNameDialogListener(CheckResultNameEditClickListener owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.text.getText().toString();

        // Empty input shows a toast and returns, so the previous name stays in place.
        if (TextUtils.isEmpty(name)) {
            owner.activity.showToastMessage("名字不能为空");
            return;
        }

        owner.activity.inspectorName = name;
        owner.activity.titleBar.setRightBtnText(owner.activity.inspectorName);
    }
}
