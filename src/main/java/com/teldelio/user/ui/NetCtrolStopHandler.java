/*
 * Handler that ignores the contents of any message it receives and sends an "orderVolume" order
 * with value "stopPlaying" to the activity's remote user.
 */
package com.teldelio.user.ui;

import android.os.Handler;
import android.os.Message;

import com.teldelio.user.utils.MessageSender;

class NetCtrolStopHandler extends Handler {


   final NetCtrolNoScreenActivity activity;

   NetCtrolStopHandler(NetCtrolNoScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      MessageSender.sendOrderMessage("orderVolume", "stopPlaying", activity.remoteUsername);
   }

}
