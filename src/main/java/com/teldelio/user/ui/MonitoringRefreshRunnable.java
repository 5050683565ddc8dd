/*
 * Runnable that stops the pull-to-refresh indicator. Only when chooseType is "3" does it also
 * reload the audio list.
 */
package com.teldelio.user.ui;

class MonitoringRefreshRunnable implements Runnable {
   final MonitoringActivity activity;

   MonitoringRefreshRunnable(MonitoringActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.refreshView.stopRefresh();
      if("3".equals(this.activity.chooseType)) {
         if(this.activity.audioList != null) {
            this.activity.audioList.clear();
         }

         // The list is cleared and page reset to 1 before loading, so the reload starts from the
         // first page; the page goes out as the string "1".
         this.activity.page = 1;
         this.activity.loadAudioList(false, "" + this.activity.page, "0");
      }

   }
}
