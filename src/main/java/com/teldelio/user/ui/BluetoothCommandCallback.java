package com.teldelio.user.ui;

import com.teldelio.user.view.commonview.CtrolSurfaceView;

class BluetoothCommandCallback implements CtrolSurfaceView.OnMoveListener {
   final BluetoothCtrolActivity activity;

   BluetoothCommandCallback(BluetoothCtrolActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onMove(String command) {
      // Each move command gets the prefix "-1" before it reaches writeOrder.
      this.activity.writeOrder("-1" + command);
   }
}
