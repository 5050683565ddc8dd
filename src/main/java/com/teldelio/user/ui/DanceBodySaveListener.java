/*
 * Saves a dance code typed on the dance screen when the dialog's confirm button is pressed.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.teldelio.user.utils.UserPrefs;

class DanceBodySaveListener implements DialogInterface.OnClickListener {

    final DanceConfirmClickListener dialog;

    DanceBodySaveListener(DanceConfirmClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog refers to the field, because the parameter named dialog hides it.
        String danceCode = "" + this.dialog.activity.ordersText.getText();
        // Codes shorter than 15 characters get the same "cannot be empty" toast as an empty field.
        // For example, 14 characters are rejected.
        if (!TextUtils.isEmpty(danceCode) && danceCode.length() >= 15) {
            // The stored value and the value passed to setDanceBody both carry the prefix.
            danceCode = "40000-" + danceCode;
            UserPrefs.getInstance().putValue("dance_body", danceCode);
            this.dialog.activity.setDanceBody(danceCode);
            this.dialog.activity.showToastMessage("保存成功");
        } else {
            this.dialog.activity.showToastMessage("舞蹈动作不能为空");
        }
    }
}
