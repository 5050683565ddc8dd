/*
 * Handles a click by generating a file name and checking storage permission. If permission is
 * granted, Glide loads the album image at the current index as a bitmap into BitmapSaveTarget2.
 * Otherwise a dialog asks the user to open storage access.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;

class InstructionsClickListener implements View.OnClickListener {
    final InstructionsActivity activity;

    InstructionsClickListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 先看一下是什么权限
        LogUtils.error(BaseActivity.tag,"存储权限----》"+ PermissionHelper.checkStoragePermission(activity));
        // The file name is generated before the permission check, so it is produced even when
        // permission is missing.
        activity.generateFileName();
        // 判断有没有存储权限
        if(PermissionHelper.checkStoragePermission(activity)) {
            // currentIndex must be a valid index into albumList.
            Glide.with(activity.context).load(activity.albumList.get(activity.currentIndex)).asBitmap().into(new BitmapSaveTarget2(this));
            return;
        }
        // 开启存储空间
        activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_storage));
    }
}
