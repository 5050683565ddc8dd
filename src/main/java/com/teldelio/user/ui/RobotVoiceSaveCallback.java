/*
 * Send listener that stores the voice settings in UserPrefs once the message is sent, then calls
 * returnResult on the activity. Send errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

class RobotVoiceSaveCallback implements MessageSender.MessageSendListener {
   final VoiceManCallback callback;

   RobotVoiceSaveCallback(VoiceManCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onError(int code, String message) {
   }

   @Override
   public void onSuccess() {
      // The settings are stored as one dash-joined string of name, tone, speed and volume. For
      // example, name "v1", tone 5, speed 3 and volume 7 gives "v1-5-3-7".
      UserPrefs.getInstance().putValue("robot_voice", this.callback.activity.voiceNameView.getText().toString() + "-" + this.callback.activity.tone + "-" + this.callback.activity.speed + "-" + this.callback.activity.volume);
      LogUtils.error(BaseActivity.TAG, "robot_voice---->" + UserPrefs.getInstance().getValue("robot_voice"));
      this.callback.activity.returnResult();
   }
}
