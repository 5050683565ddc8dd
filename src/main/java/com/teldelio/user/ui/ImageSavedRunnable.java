/*
 * Shows a toast with the path an image was saved to, through the initiation screen's showToast;
 * both values are fixed at construction.
 */
package com.teldelio.user.ui;

//图片保存运行任务
class ImageSavedRunnable implements Runnable {
    final InitiationActivity activity;
    final String path;

    ImageSavedRunnable(InitiationActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
    @Override
    public void run() {
        activity.showToast("saved image to:" + path);
    }
}
