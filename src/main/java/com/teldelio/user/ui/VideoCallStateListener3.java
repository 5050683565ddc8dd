/*
 * Turns the call manager's state changes for VideoCallActivity into UI work. Each handled state
 * hands one runnable to runOnUiThread, which runs it at once on the UI thread and posts it
 * otherwise. Only the DISCONNECTED and NETWORK_UNSTABLE runnables receive the call error. States
 * not listed fall to default and are ignored.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;

/**
 * The states of VideoCallActivity's call, each shown on the UI thread.
 */
class VideoCallStateListener3 implements EMCallStateChangeListener {
    final VideoCallActivity activity;

    VideoCallStateListener3(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {
            case CONNECTING: // 正在连接对方
                activity.runOnUiThread(new ConnectedStatusRunnable2(this));
                break;
            case CONNECTED: // 双方已经建立连接
                activity.runOnUiThread(new EmptyRunnable2(this));
                break;
            case ACCEPTED: // 电话接通成功
                // The 60-second hangUpTask is cancelled here rather than in the runnable, so it
                // cannot fire while the UI task is still waiting to run.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new VideoCallConnectedTask(this));
                break;
            case DISCONNECTED: // 电话断了
                // An ended call needs no timeout either, so the pending hang-up is dropped before
                // the UI reacts.
                activity.callHandler.removeCallbacks(activity.hangUpTask);
                activity.runOnUiThread(new CallStateErrorRunnable(this, error));
                break;
            case NETWORK_DISCONNECTED: // 网络断了
                activity.runOnUiThread(new NetworkUnavailableRunnable(this));
                break;
            case NETWORK_UNSTABLE: // 网络不稳定
                activity.runOnUiThread(new CallErrorRunnable7(this, error));
                break;
            case NETWORK_NORMAL: // 网络恢复
                activity.runOnUiThread(new HideViewRunnable(this));
                break;
            case VIDEO_PAUSE:
                activity.runOnUiThread(new VideoPauseToastTask(this));
                break;
            case VIDEO_RESUME:
                activity.runOnUiThread(new VideoResumeToastTask(this));
                break;
            case VOICE_PAUSE:
                activity.runOnUiThread(new VoicePauseToastRunnable(this));
                break;
            case VOICE_RESUME:
                activity.runOnUiThread(new VoiceResumeToastRunnable(this));
                break;
            default:
                break;
        }
    }
}
