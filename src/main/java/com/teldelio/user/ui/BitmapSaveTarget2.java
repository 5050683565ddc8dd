/*
 * Glide target that gets a downloaded bitmap and saves it under the activity's imageName. It then
 * inserts the file into the MediaStore and broadcasts a media scan, so the gallery can list it. A
 * toast reports success with the saved path, or reports failure.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.SaveFileUtils;

import java.io.FileNotFoundException;

/**
 * 将bitmap保存到本地的对应文件夹
 */
class BitmapSaveTarget2 extends SimpleTarget<Bitmap> {
	final InstructionsClickListener owner;
	
	BitmapSaveTarget2(InstructionsClickListener owner) {
		this.owner = owner;
	}
	
		@Override
		public void onResourceReady(Bitmap resource,
				GlideAnimation<? super Bitmap> glideAnimation) {
			// 图片已经下载, 保存图片到相册目录
			boolean isSuccess = SaveFileUtils.saveBitmap(resource, owner.activity.imageName);
			if (isSuccess) {
			    try {
			    	// Relies on SaveFileUtils.imageFile pointing at the file that saveBitmap has
			    	// just written. If the insert fails, the error is only printed, and the scan
			    	// broadcast and success toast still follow.
			    	MediaStore.Images.Media.insertImage(owner.activity.getContentResolver(), SaveFileUtils.imageFile.getAbsolutePath(), owner.activity.imageName, null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// 最后通知图库更新
			    owner.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
			    		Uri.parse("file://" + SaveFileUtils.imageFile)));
			    LogUtils.error(BaseActivity.tag, "路径=="+Uri.parse("file:/" + SaveFileUtils.imageFile));
			    owner.activity.showToastMessage("图片已保存至EggRobot/image/"+owner.activity.imageName+".jpg");
			} else {
			    owner.activity.showToastMessage("保存失败");
			}
		}
	}
