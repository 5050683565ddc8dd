/*
 * After a successful save of the edited task, it toasts "saved" and closes TaskEditActivity. A
 * failure leaves the screen open with no message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class TaskEditSaveCallback implements BaseActivity.RequestCallback {

    final TaskEditActivity activity;

    TaskEditSaveCallback(TaskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        activity.showToastMessage("保存成功");
        activity.finish();
    }

    @Override
    public void onError(String message) {

    }
}
