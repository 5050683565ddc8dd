/*
 * Runs when the user confirms an app update. If the version info has a download path and storage
 * suffices, the path is stored as downloadUrl. UpdateService is then started with the app name,
 * URL and version name, unless a download is already running.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.sys.UpdateService;
import com.teldelio.user.utils.DeviceInfoUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.LogUtils;

class UpdateCheckCallback implements DialogUtils.ConfirmListener {

    final AboutAppUpdateCallback parent;

    UpdateCheckCallback(AboutAppUpdateCallback aboutAppUpdateCallback) {
        this.parent = aboutAppUpdateCallback;
    }

    @Override
    public void onConfirm() {
        // 判断是否有文件路径
        if (!TextUtils.isEmpty(parent.activity.versionInfo.getVersionpath())) {
            // The storage check runs before downloadUrl is set, so on failure downloadUrl keeps
            // its old value and only a toast and a log explain the stop.
            if(!DeviceInfoUtils.hasEnoughStorage(parent.activity)){
                parent.activity.showToastMessage("内存不足300M");
                LogUtils.error(BaseActivity.tag,"内存不足300M");
                return;
            }
            parent.activity.downloadUrl = parent.activity.versionInfo.getVersionpath();//获取更新的文件路径
            //判断服务是否在下载中 ,未下载调用下载方法
            LogUtils.error(BaseActivity.tag, "isDowning---->" + UpdateService.isDownloading);
            // UpdateService.isDownloading is a static flag. Checking it keeps a second confirm
            // from starting another download while one is in progress.
            if (!UpdateService.isDownloading) {
                // 开启服务
                Intent intent = new Intent(parent.activity, UpdateService.class);
                intent.putExtra("key_app_name", parent.activity.getString(R.string.app_name_egg));
                intent.putExtra("key_down_url", parent.activity.downloadUrl);
                intent.putExtra("app_vname", parent.activity.versionInfo.getVersionname());
                parent.activity.startService(intent);
            }
        }
    }
}
