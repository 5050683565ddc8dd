/*
 * Handles the version-check reply by parsing the latest version into the activity and comparing
 * its version code with the installed one. An upgrade is offered only when the server's code is
 * larger. A forced update shows a non-cancelable dialog whose buttons go to
 * FinishDialogClickListener and RobotsOldUpdateDialogListener, and an optional one launches
 * PromptDialogActivity. Empty, malformed or non-numeric replies show an operation-failed toast,
 * and request errors are ignored.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.EggVersion;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.WifiUtils;

class RobotsOldVersionCallback implements BaseActivity.RequestCallback {
    final RobotsOldActivity activity;

    RobotsOldVersionCallback(RobotsOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        if (!TextUtils.isEmpty(response)) {
            try {
                activity.latestVersion = new Gson().fromJson(response, EggVersion.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                activity.showToastMessage("操作失败");
                return;
            }
            int vCode = StringUtils.getVersionCode(activity);
            // The digits check guards parseInt, so a code like "12a" reaches the failure toast
            // instead of throwing. A digit string beyond the int range would still throw.
            if (CommonUtils.isDigitsOnly(activity.latestVersion.getVersioncode())) {
                // Equal or lower codes fall through without any message. For example, installed 12
                // against server "12" shows nothing.
                if (vCode < Integer.parseInt(activity.latestVersion.getVersioncode())) {
                    // Only the exact string "1" forces the update. Any other value, including
                    // null, takes the optional path.
                    if ("1".equals(activity.latestVersion.getVersionforceupdate())) {
                        // When the network type is not "wifi", a mobile-data warning is appended
                        // to the message.
                        new AlertDialog.Builder(activity).setTitle("版本升级").setMessage("新版本: V"
                                + activity.latestVersion.getVersionname() + "\n"
                                + activity.latestVersion.getVersionintro() + ("wifi".equals(WifiUtils.getNetworkType(activity)) ? "" : "\n（当前处于非WiFi环境下，继续下载将会产生手机流量，确定继续？）"))
                                .setCancelable(false).setNegativeButton("取消", new FinishDialogClickListener(this))
                                .setPositiveButton("确定", new RobotsOldUpdateDialogListener(this)).create().show();
                    } else {
                        // The flag true and request code 18 go to PromptDialogActivity, and the
                        // result handler must match 18.
                        PromptDialogActivity.launch(activity, "版本升级", "新版本: V"
                                        + activity.latestVersion.getVersionname() + "\n"
                                        + activity.latestVersion.getVersionintro()
                                , true, 18);
                    }
                }
            } else {
                activity.showToastMessage("操作失败");
            }
        } else {
            activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String err) {
    }
}
