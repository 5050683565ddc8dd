/*
 * Saves the robot image currently shown. It logs the storage permission result and prepares a file
 * name. If storage permission is granted, Glide loads the image at the activity's position as a
 * bitmap into a BitmapSaveTarget; otherwise a dialog asks the user to enable storage access.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.bumptech.glide.Glide;

class RobotImageSaveClickListener implements View.OnClickListener {
    final RobotImagesShowActivity activity;

    RobotImageSaveClickListener(RobotImagesShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        LogUtils.error(BaseActivity.tag, "存储权限----》" + PermissionHelper.checkStoragePermission(this.activity));
        // generateFileName runs before the permission check, so a name is produced even when
        // nothing gets saved.
        this.activity.generateFileName();
        if(PermissionHelper.checkStoragePermission(this.activity)) {
            Glide.with(this.activity.context).load(this.activity.albumList.get(this.activity.position)).asBitmap().into(new BitmapSaveTarget(this));
        } else {
            this.activity.showAlertDialog(this.activity.getResources().getString(R.string.permission_hint_open_storage));
        }

    }
}
