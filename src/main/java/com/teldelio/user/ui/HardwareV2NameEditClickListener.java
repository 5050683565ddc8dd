/*
 * Opens a dialog to edit the inspector name, prefilled from tvCheckUser. That text view is both
 * the source of the name and, through the confirm listener, its target.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class HardwareV2NameEditClickListener implements View.OnClickListener {
    final HardwareV2CKRecordActivity activity;

    HardwareV2NameEditClickListener(HardwareV2CKRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final EditText name = new EditText(activity);
        name.setText(activity.tvCheckUser.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("检验员").setIcon(android.R.drawable.ic_dialog_info).setView(name).setNegativeButton("取消", null);
        // Cancel has no listener and just closes the dialog without changes.
        builder.setPositiveButton("确定", new HardwareV2NameDialogListener(this, name));
        builder.show();
    }
}
