/*
 * Request callback that shows the server message as a toast and logs the user out when state is
 * "1"; errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class UserInfoDialogListener implements BaseActivity.RequestCallback {

  final UserInfoActivity activity;

  UserInfoDialogListener(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String jsonData, String message, String state) {
    activity.showToastMessage(message);
    if ("1".equals(state)) {
      //退出登陆
      activity.logout();
    }
  }

  @Override
  public void onError(String error) {

  }
}
