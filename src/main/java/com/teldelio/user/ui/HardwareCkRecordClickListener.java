/*
 * Dialog button handler for the hardware check record screen. When it was built with reload set,
 * it submits the result again through uploadResult(true); otherwise it does nothing.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

class HardwareCkRecordClickListener implements DialogInterface.OnClickListener {

    final HardwareV2CKRecordActivity activity;
    final boolean reload;

    HardwareCkRecordClickListener(HardwareV2CKRecordActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button in which is not examined, so every button of the dialog behaves the same.
        if (reload) {
            activity.uploadResult(true);
        }
    }
}
