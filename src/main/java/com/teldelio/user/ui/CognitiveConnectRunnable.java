/*
 * Switches the call screen into the connected state. It stops the ringing sound, turns on the
 * speakerphone and sets the accepted and speaker flags. It then restarts the chronometer from now
 * and shows the control and menu views in place of the local preview window. Finally it pauses
 * video and voice transfer and mutes the microphone. Every field it touches lives on the activity
 * reached through the listener, and views are changed, so it must run on the UI thread.
 */
package com.teldelio.user.ui;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.teldelio.user.utils.LogUtils;
import com.superrtc.sdk.VideoView;

/**
 * 接通
 */
class CognitiveConnectRunnable implements Runnable {
    final CallStateListener listener;

    CognitiveConnectRunnable(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stopping the ring sound is best effort: any exception is swallowed so the remaining
        // connect steps still run.
        try {
            if (listener.activity.soundPool != null) {
                listener.activity.soundPool.stop(listener.activity.soundStreamId);
            }
        } catch (Exception e) {
        }
        listener.activity.enableSpeakerphone();
        listener.activity.mtSwitchView.setSelected(true);
        listener.activity.isAccepted = true;
        listener.activity.isSpeakerOn = true;

        listener.activity.chronometer.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsedRealtime makes the shown time count from zero at
        // this moment.
        listener.activity.chronometer.setBase(SystemClock.elapsedRealtime());
        //开始记时
        listener.activity.chronometer.start();
        listener.activity.callStateText.setText("");
        listener.activity.callingState = CallActivity.CallingState.NORMAL;
        // 通信中 控制方向
        listener.activity.controlDirectionView.setVisibility(View.VISIBLE);
        //隐藏本地小窗口
        listener.activity.videoLocalLayout.setVisibility(View.GONE);
        //显示菜单栏
        listener.activity.menusLayout.setVisibility(View.VISIBLE);

        // The perform button and the hidden back view change only in landscape. In portrait both
        // keep their current visibility.
        if (listener.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //表演功能按钮
            listener.activity.sayAllSceneButton.setVisibility(View.VISIBLE);
            //机器人返回按钮
            listener.activity.monitorBackView.setVisibility(View.GONE);
        }
        //暂停音视频传输
        try {
            EMClient.getInstance().callManager().pauseVideoTransfer();
            EMClient.getInstance().callManager().pauseVoiceTransfer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // Muting comes after the transfer pause; the log line below reports the resulting mute
        // state.
        listener.activity.audioManager.setMicrophoneMute(true);
        listener.activity.remoteSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        listener.activity.nickText.setTextSize(20);
        LogUtils.error(CognitiveEnlightenActivity.TAG, "接通后麦克风的状态----->" + listener.activity.audioManager.isMicrophoneMute());
    }
}
