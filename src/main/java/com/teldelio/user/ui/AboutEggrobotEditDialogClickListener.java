/*
 * Handles the confirm button of an edit dialog on the robot's about screen. It reads the field,
 * rejects empty input with a toast, and otherwise applies the value and closes the dialog.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.ActionDialog;

class AboutEggrobotEditDialogClickListener implements View.OnClickListener {
    final AboutEggrobotActivity activity;
    final EditText text;
    final String content;
    final int type;
    final ActionDialog dialog;

    AboutEggrobotEditDialogClickListener(AboutEggrobotActivity activity, EditText text, String content, int type, ActionDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.content = content;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String input = this.text.getText().toString();
        // Empty input shows the caller-supplied content string as a toast and leaves the dialog
        // open so the user can try again.
        if (StringUtils.isEmpty(input)) {
            this.activity.showToastMessage(this.content);
        } else {
            // Only type 1 updates the nickname; any other type just closes the dialog.
            if (this.type == 1) {
                this.activity.updateNickname(input);
            }
            this.dialog.dismiss();
        }
    }
}
