/*
 * Saves the image shown on the robot image screen. It generates a file name first. With storage
 * permission it saves the image view through SaveFileUtils, inserts the written file into
 * MediaStore, broadcasts a media-scan request for it and toasts the result. Without permission it
 * shows an alert asking the user to allow storage.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.SaveFileUtils;

import java.io.FileNotFoundException;

class SaveImageClickListener3 implements View.OnClickListener {
    final RobotImageShowActivity activity;
    SaveImageClickListener3(RobotImageShowActivity robotImageShowActivity) {
        this.activity = robotImageShowActivity;
    }

    @Override
    public void onClick(View view) {
        LogUtils.error(BaseActivity.tag,"存储权限----》" + PermissionHelper.checkStoragePermission(activity));
        // generateFileName runs on every tap, before the permission check.
        activity.generateFileName();
        if (PermissionHelper.checkStoragePermission(activity)) {
            // 保存图片---当前已经获取了存储权限
            activity.robotImageView.setDrawingCacheEnabled(true);
            Bitmap bitmap = activity.robotImageView.getDrawingCache();
            // A null bitmap skips saving and shows no toast at all.
            if (bitmap != null) {
                boolean result = SaveFileUtils.saveImageView(activity.robotImageView, activity.fileName);
                if (result) {
                    try {
                        // A FileNotFoundException here is only printed; the scan broadcast and the
                        // success toast still follow.
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), SaveFileUtils.imageFile.getAbsolutePath(),
                                activity.fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + SaveFileUtils.imageFile)));
                    LogUtils.error(BaseActivity.tag,"路径==" + Uri.parse("file:/" + SaveFileUtils.imageFile));
                    activity.showToastMessage("图片已保存至EggRobot/image/" + activity.fileName + ".jpg");
                } else {
                    activity.showToastMessage("保存失败");
                }

            }
            // 保存图片完成
        } else {
            // 缺少权限---提示用户开启权限
            activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_storage));
        }
    }
}
