/*
 * Relays call state changes to VoiceCallActivity, posting a different runnable for connecting,
 * connected, accepted and disconnected. Other states are ignored. Only the disconnect runnable
 * also receives the call error.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

class VoiceCallStateListener2 implements EMCallStateChangeListener {


  final VoiceCallActivity activity;

  VoiceCallStateListener2(VoiceCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCallStateChanged(CallState callState, final CallError error) {


    // Every handled state goes through runOnUiThread, so the view work runs on the UI thread
    // whatever thread delivers the callback.
    switch (callState) {

      case CONNECTING: // 正在连接对方
        activity.runOnUiThread(new SetRecordTextRunnable(this));
        break;
      case CONNECTED: // 双方已经建立连接
        activity.runOnUiThread(new ConnectedStatusTask2(this));
        break;

      case ACCEPTED: // 电话接通成功
        activity.runOnUiThread(new CallConnectedRunnable(this));
        break;
      case DISCONNECTED: // 电话断了
        activity.runOnUiThread(new CallErrorRunnable3(this, error));

        break;
      default:
        break;
    }

  }
}
