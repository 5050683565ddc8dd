/*
 * Confirm callback that calls startClass with "0" on the tech plan activity when the user confirms
 * the dialog.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;

class TechPlanRetryListener implements DialogUtils.ConfirmListener {

    final TechPlanBodyActivity activity;

    TechPlanRetryListener(TechPlanBodyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startClass("0");
    }
}
