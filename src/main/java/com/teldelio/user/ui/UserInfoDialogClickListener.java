/*
 * Option click handler for a dialog on the user info screen. It passes the bound TextView's
 * current text to updateSex, so an option reading "男" sends "男", and then closes the dialog.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.ActionDialog;

class UserInfoDialogClickListener implements android.view.View.OnClickListener {
    final UserInfoActivity activity;
    final TextView textView;
    final ActionDialog dialog;

    UserInfoDialogClickListener(
            UserInfoActivity activity, TextView textView, ActionDialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The text is read at click time, so any change to the TextView after binding is what gets
        // sent.
        activity.updateSex(textView.getText().toString());
        dialog.dismiss();
    }
}
