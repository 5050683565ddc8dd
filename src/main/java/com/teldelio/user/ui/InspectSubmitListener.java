/*
 * Handles the reply to a homework scoring request from the inspect record detail screen. Success
 * only writes a log line, and onError does nothing, so the user sees no change either way.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class InspectSubmitListener implements BaseActivity.RequestCallback {
    final TStudentInspectRecordDetailActivity activity;

    InspectSubmitListener(TStudentInspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "作业打分成功");
    }

    @Override
    public void onError(String error) {
    }
}
