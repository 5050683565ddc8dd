/*
 * Translates call state changes into UI updates for NetCtrolSingleScreenActivity. Each handled
 * state posts its own runnable with runOnUiThread so view changes run on the main thread. Any
 * state other than the four listed is ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

class CallStateListener4 implements EMCallStateChangeListener {
    final NetCtrolSingleScreenActivity activity;

    CallStateListener4(NetCtrolSingleScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError callError) {
        switch (callState) {
            case CONNECTING: // 正在呼叫对方
                activity.runOnUiThread(new ConnectedTitleRunnable2(this));
                break;
            case CONNECTED: // 正在等待对方接受呼叫申请（对方申请与自己通话）
                activity.runOnUiThread(new RobotTitleUpdater(this));
                break;
            case ACCEPTED: // 已经接通电话
                activity.runOnUiThread(new EmotionShowRunnable(this));
                break;
            case DISCONNECTED: // 电话已挂断
                // Only the disconnect case passes callError on, so the runnable can tell why the
                // call ended.
                activity.runOnUiThread(new CallErrorRunnable6(this, callError));
                break;
            default:
                break;
        }
    }
}
