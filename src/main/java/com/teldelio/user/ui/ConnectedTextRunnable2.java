/*
 * Runnable that, when run, sets monitorCallStateText on the InitiationCallStateListener's activity
 * to the connected-and-monitoring string resource.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedTextRunnable2 implements Runnable {
   final InitiationCallStateListener listener;

   ConnectedTextRunnable2(InitiationCallStateListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.activity.monitorCallStateText.setText(R.string.Are_connected_to_each_other_monitor_start);
   }
}
