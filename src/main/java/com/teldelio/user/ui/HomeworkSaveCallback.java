/*
 * Handles the server reply after a homework assignment is saved from TPlanHomeworkEditActivity. On
 * success it shows one toast for a new assignment, when the activity's homework is null, and
 * another for an edit. It then returns result code 100 with refresh set to true and closes the
 * activity.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;

class HomeworkSaveCallback implements BaseActivity.RequestCallback {

    // 外部类的引用
    final TPlanHomeworkEditActivity activity;

    HomeworkSaveCallback(TPlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {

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
    public void onError(String errorMessage) {

    }
}
