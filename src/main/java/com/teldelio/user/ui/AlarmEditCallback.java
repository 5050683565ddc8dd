/*
 * Finishes an alarm edit once the server request succeeds. It hands the edited alarm back to
 * AlarmAddActivity's caller, shows a success toast and closes the activity. onError is empty, so
 * on failure the screen stays open and nothing is returned.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.AlarmBean;

class AlarmEditCallback implements BaseActivity.RequestCallback {
  final AlarmBean alarm;
  final AlarmAddActivity activity;

  AlarmEditCallback(AlarmAddActivity activity, AlarmBean alarm) {
    this.activity = activity;
    this.alarm = alarm;
  }

  public void onError(String error) {
  }

  public void onSuccess(String data, String msg, String state) {
    // The edited alarm goes back to the caller under "obj", with RESULT_OK.
    this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("obj", this.alarm));
    this.activity.showToastMessage("修改成功");
    this.activity.finish();
  }
}
