/*
 * Checks the version returned by the server against the installed app's version code and offers an
 * update when the server's is higher. The reply is parsed into activity.eggVersion. Any of an
 * empty reply, bad JSON or a non-numeric version code ends with a "操作失败" toast. The confirm dialog
 * also needs storage permission; without it, a permission alert is shown.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.EggVersion;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.WifiUtils;

class RobotsVersionCheckCallback implements BaseActivity.RequestCallback {
    final RobotsActivity activity;

    RobotsVersionCheckCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        /**
         * 获取当前版本版本号
         */
        if(!TextUtils.isEmpty(result)){
            try {
                activity.eggVersion = new Gson().fromJson(result, EggVersion.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                activity.showToastMessage("操作失败");
                return;
            }
            int versionCode = StringUtils.getVersionCode(activity);
            // Checking digits first keeps Integer.parseInt below from throwing on values such as
            // "2.1".
            if (!CommonUtils.isDigitsOnly(activity.eggVersion.getVersioncode())) {
                activity.showToastMessage("操作失败");
                return;
            }
            // Only a strictly higher remote code triggers the dialog. For example, installed 12
            // with remote "13" offers the update, while "12" or "11" does nothing.
            if (versionCode < Integer.parseInt(activity.eggVersion.getVersioncode())) {
                if (PermissionHelper.checkStoragePermission(activity)) {
                    // The dialog adds a mobile-data warning whenever the network type is not
                    // "wifi". Confirming runs UpdateStartCallback, which is given this callback.
                    DialogUtils.showCustomConfirmDialog(activity, "温馨提示", "新版本: V" + activity.eggVersion.getVersionname() + "\n"
                            + activity.eggVersion.getVersionintro() + (!"wifi".equals(WifiUtils.getNetworkType(activity)) ? "\n（当前处于非WiFi环境下，继续下载将会产生手机流量，确定继续？）" : ""), "", new UpdateStartCallback(
                            this), null);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_storage));
                }
            }
        } else {
            activity.showToastMessage("操作失败");
        }
    }

    @Override
    public void onError(String result) {

    }
}
