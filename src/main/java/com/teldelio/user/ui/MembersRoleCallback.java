/*
 * When an admin role change succeeds, shows a toast and returns RESULT_OK. It also sets the role
 * id to "1" on the static robot in NRobotDetailActivity, so that screen sees the new role without
 * a refetch, and then finishes. Errors are ignored.
 */
package com.teldelio.user.ui;

import android.app.Activity;

import com.teldelio.user.BaseActivity;

class MembersRoleCallback implements BaseActivity.RequestCallback {
    final MembersActivity activity;

    MembersRoleCallback(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        activity.showToastMessage("管理员权限变更成功！");
        activity.setResult(Activity.RESULT_OK);
        NRobotDetailActivity.robot.setRoleid("1");
        activity.finish();
    }

    @Override
    public void onError(String msg) {
    }
}
