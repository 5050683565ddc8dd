/*
 * Reloads the inspection code through the activity's loadInspectionCode each time the title bar's
 * right button is clicked.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class HardwareRefreshListener
        implements NTitleBarV2.RightLeftClickListener {

    final HardwareV2CKRecordActivity activity;

    HardwareRefreshListener(HardwareV2CKRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadInspectionCode();
    }
}
