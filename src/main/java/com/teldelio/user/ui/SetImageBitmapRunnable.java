/*
 * Sets the given bitmap on the given image view when run, so code on another thread can post it to
 * change the view on the UI thread. The activity reference is only stored.
 */
package com.teldelio.user.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 在UI线程设置图片
 */
class SetImageBitmapRunnable implements Runnable {

    final NVoiceCallActivity activity;
    final ImageView view;
    final Bitmap bitmap;

    SetImageBitmapRunnable(NVoiceCallActivity activity, ImageView view, Bitmap bitmap) {
        this.activity = activity;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        view.setImageBitmap(bitmap);
    }
}
