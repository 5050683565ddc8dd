/*
 * Shows a short toast reporting whether a video-call image save succeeded and the path it was
 * written to; the flag and path are captured at construction for use when the runnable runs.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

//保存图片后吐司提示运行任务
class SavedImageToastRunnable implements Runnable {
    final VideoCallActivity activity;
    final boolean saved;
    final String imagePath;

    SavedImageToastRunnable(VideoCallActivity activity, boolean saved, String imagePath) {
        this.activity = activity;
        this.saved = saved;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "结果b1==" + saved
                + "     saved image to:" + imagePath, Toast.LENGTH_SHORT).show();
    }
}
