/*
 * A Glide target that runs once the bitmap has loaded and tries to write it through
 * SaveFileUtils.saveBitmap under the owning activity's fileName. When that returns true, it adds
 * the written file to the system image store, asks the media scanner to scan it and shows a toast
 * with the saved path. Otherwise it shows only a failure toast. The file path comes from the
 * static SaveFileUtils.imageFile, which is read after saveBitmap returns true.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.SaveFileUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.FileNotFoundException;

class BitmapSaveTarget extends SimpleTarget<Bitmap> {
    final RobotImageSaveClickListener owner;

    BitmapSaveTarget(RobotImageSaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        if (SaveFileUtils.saveBitmap(resource, this.owner.activity.fileName)) {
            try {
                // If insertImage cannot find the file, the exception is only printed, and the scan
                // broadcast and success toast still follow.
                MediaStore.Images.Media.insertImage(this.owner.activity.getContentResolver(), SaveFileUtils.imageFile.getAbsolutePath(), this.owner.activity.fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            this.owner.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + SaveFileUtils.imageFile)));
            LogUtils.error(BaseActivity.tag, "路径==" + Uri.parse("file:/" + SaveFileUtils.imageFile));
            this.owner.activity.showToastMessage("图片已保存至EggRobot/image/" + this.owner.activity.fileName + ".jpg");
            return;
        }
        this.owner.activity.showToastMessage("保存失败");
    }
}
