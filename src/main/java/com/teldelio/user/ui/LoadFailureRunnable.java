/*
 * Runnable that shows a "load failed" toast on the activity of the AlbumTrackCallback it holds.
 */
package com.teldelio.user.ui;

class LoadFailureRunnable implements Runnable {
   final AlbumTrackCallback callback;

   LoadFailureRunnable(AlbumTrackCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      this.callback.activity.showToastMessage("加载失败");
   }
}
