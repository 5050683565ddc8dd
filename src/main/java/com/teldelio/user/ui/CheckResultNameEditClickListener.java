/*
 * Opens an inspector-name dialog when the title bar's right button is clicked, prefilled with the
 * activity's current inspector name.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.view.commonview.NTitleBar;

class CheckResultNameEditClickListener implements NTitleBar.RightClickListener {
    final CheckResultItemActivity activity;

    CheckResultNameEditClickListener(CheckResultItemActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        final EditText nameInput = new EditText(activity);
        nameInput.setText(activity.inspectorName);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("检验员").setIcon(android.R.drawable.ic_dialog_info).setView(nameInput).setNegativeButton("取消", null);
        // The field is handed to the positive-button listener, which reads it on confirm. Cancel
        // has no listener, so it only closes the dialog.
        builder.setPositiveButton("确定", new CheckResultNameDialogListener(this, nameInput));
        builder.show();
    }
}
