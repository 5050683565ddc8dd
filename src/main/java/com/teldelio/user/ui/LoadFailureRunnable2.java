package com.teldelio.user.ui;

/**
 * Shows the load-failure message after a track list fails to load.
 */
class LoadFailureRunnable2 implements Runnable {
   final ResourceClassifyTrackCallback callback;

   LoadFailureRunnable2(ResourceClassifyTrackCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.activity.showToastMessage("加载失败");
   }
}
