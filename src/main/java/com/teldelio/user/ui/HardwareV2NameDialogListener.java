/*
 * Confirm handler for the inspector-name dialog on the hardware check record screen. A non-empty
 * name is written into the tvCheckUser text view.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class HardwareV2NameDialogListener implements DialogInterface.OnClickListener {
    final HardwareV2NameEditClickListener owner;
    final EditText text;

    HardwareV2NameDialogListener(HardwareV2NameEditClickListener owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sname = this.text.getText().toString();

        // Empty input only shows a toast, and the name already shown stays as it was.
        if (TextUtils.isEmpty(sname)) {
            owner.activity.showToastMessage("名字不能为空");
            return;
        }

        owner.activity.tvCheckUser.setText(sname);
    }
}
