/*
 * Finishes the homework edit screen after a successful save, returning result code 100 with a
 * "refresh" flag set to true.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;

class PlanHomeworkSaveCallback implements BaseActivity.RequestCallback {
    final PlanHomeworkEditActivity activity;

    PlanHomeworkSaveCallback(PlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // A null homework means a new assignment was created, so the toast differs from the one
        // shown for an edit.
        if (activity.homework == null) {
            activity.showToastMessage("布置作业成功");
        } else {
            activity.showToastMessage("修改成功");
        }

        Intent intent = new Intent();
        intent.putExtra("refresh", true);
        activity.setResult(100, intent);
        activity.finish();
    }

    @Override
    public void onError(String errormessage) {

    }
}
