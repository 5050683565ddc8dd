/*
 * Saves the QR code image after the user picks the save option. It enables the drawing cache and
 * writes the image through SaveFileUtils. It then inserts the file into the system gallery, asks
 * the media scanner to index it, and reports the outcome by toast.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.SaveFileUtils;

import java.io.FileNotFoundException;

/**
 * 保存图片点击监听类
 */
class SaveImageClickListener2 implements DialogInterface.OnClickListener {

    final FocusWeChatLongClickListener longClickListener;

    SaveImageClickListener2(FocusWeChatLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cache must be enabled before getDrawingCache is called, because a disabled cache
        // returns null. When the cache is still null, nothing is saved and no toast appears.
        longClickListener.activity.qrImageView.setDrawingCacheEnabled(true);
        if (longClickListener.activity.qrImageView.getDrawingCache() != null) {
            if (SaveFileUtils.saveImageView(longClickListener.activity.qrImageView, longClickListener.activity.wechatId)) {

                try {
                    // This reads the static SaveFileUtils.imageFile that the save call just set,
                    // and titles the gallery entry with wechatId. A FileNotFoundException only
                    // prints the stack trace, and the broadcast and success toast still follow.
                    MediaStore.Images.Media.insertImage(longClickListener.activity.getContentResolver(), SaveFileUtils.imageFile.getAbsolutePath(), longClickListener.activity.wechatId, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //发送广播通知系统读取文件
                longClickListener.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + SaveFileUtils.imageFile)));
                LogUtils.error(BaseActivity.tag, "路径==" + Uri.parse("file:/" + SaveFileUtils.imageFile));

                longClickListener.activity.showToastMessage("图片已保存至EggRobot/image/" + longClickListener.activity.wechatId + ".jpg");
            } else {
                longClickListener.activity.showToastMessage("保存失败");
            }
        }
    }
}
