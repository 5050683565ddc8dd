package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * Once the address is saved the screen closes the way back does: RESULT_OK on a first bind.
 */
class RobotAddressSaveCallback implements BaseActivity.RequestCallback {
    final RobotAddressActivity activity;

    RobotAddressSaveCallback(RobotAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.showToastMessage(msg);
        activity.goBack();
    }

    @Override
    public void onError(String msg) {
    }
}
