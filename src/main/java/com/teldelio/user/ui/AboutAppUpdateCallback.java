/*
 * Handles the reply to a version-check request for AboutAppActivity. The JSON reply is parsed into
 * an EggVersion and the installed version code is compared with the one it carries. If the reply
 * is newer and storage permission is granted, an update confirm dialog is shown; if permission is
 * missing, a permission alert is shown instead. Otherwise the user gets a toast saying they are up
 * to date or that the operation failed. onError does nothing.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.EggVersion;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.WifiUtils;

/**
 * Version check result callback
 */
class AboutAppUpdateCallback implements BaseActivity.RequestCallback {
    final AboutAppActivity activity;

    AboutAppUpdateCallback(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // The parsed version is kept on the activity's versionInfo field rather than in a
                // local, so it stays reachable through the activity after this method returns.
                activity.versionInfo = new Gson().fromJson(result, EggVersion.class);
            } catch (Exception e) {
                e.printStackTrace();
                activity.showToastMessage("请求失败");
                return;
            }
            LogUtils.error(BaseActivity.tag, activity.versionInfo.toString());
            int currentVersionCode = StringUtils.getVersionCode(activity);

            LogUtils.error(BaseActivity.tag, "当前的版本----->"
                    + currentVersionCode + "," + "-----接口返回的版本----->" + activity.versionInfo.getVersioncode());
            // The digits check comes before parseInt. For example, a reply of "12" with installed
            // code 11 shows the dialog, "12" with 12 gives the up-to-date toast, and "1.2" gives
            // the failure toast.
            if (CommonUtils.isDigitsOnly(activity.versionInfo.getVersioncode())) {
                if (currentVersionCode < Integer.parseInt(activity.versionInfo.getVersioncode())) {
                    // 更新操作
                    if (PermissionHelper.checkStoragePermission(activity)) {
                        // The message joins the version name and intro. A mobile-data warning is
                        // appended whenever the network type is anything but "wifi". The confirm
                        // action goes to UpdateCheckCallback, which wraps this callback.
                        DialogUtils.showCustomConfirmDialog(activity, "温馨提示",
                                "新版本: V" + activity.versionInfo.getVersionname() + "\n" + activity.versionInfo.getVersionintro() + (!"wifi".equals(WifiUtils.getNetworkType(activity)) ? "\n（当前处于非WiFi环境下，继续下载将会产生手机流量，确定继续？）" : ""), "",
                                new UpdateCheckCallback(AboutAppUpdateCallback.this), null);
                    } else {
                        // Without storage permission no download is offered; only the permission
                        // hint alert appears.
                        activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_storage));
                    }
                } else {
                    activity.showToastMessage("当前已经是最新版本");
                }
            } else {
                activity.showToastMessage("操作失败");
            }
        } else {
            activity.showToastMessage("操作失败");
        }
    }

    /**
     * Errors are ignored here, so no toast appears when the request fails.
     */
    @Override
    public void onError(String msg) {
    }
}
