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
    final CallStateListener activity;

    CognitiveConnectRunnable(CallStateListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Errors while stopping the ring are ignored, so the connect setup below always runs.
        try {
            if (activity.activity.soundPool != null) {
                activity.activity.soundPool.stop(activity.activity.soundStreamId);
            }
        } catch (Exception e) {
        }
        activity.activity.enableSpeakerphone();
        activity.activity.mtSwitchView.setSelected(true);
        activity.activity.isAccepted = true;
        activity.activity.isSpeakerOn = true;

        activity.activity.chronometer.setVisibility(View.VISIBLE);
        // The base is set to now, so the timer counts from 00:00 at the moment of connecting.
        activity.activity.chronometer.setBase(SystemClock.elapsedRealtime());
        //开始记时
        activity.activity.chronometer.start();
        activity.activity.callStateText.setText("");
        activity.activity.callingState = CallActivity.CallingState.NORMAL;
        // 通信中 控制方向
        activity.activity.controlDirectionView.setVisibility(View.VISIBLE);
        //隐藏本地小窗口
        activity.activity.videoLocalLayout.setVisibility(View.GONE);
        //显示菜单栏
        activity.activity.menusLayout.setVisibility(View.VISIBLE);

        // Only in landscape are the perform button shown and the monitor back view hidden. In
        // portrait both keep their current state.
        if (activity.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //表演功能按钮
            activity.activity.sayAllSceneButton.setVisibility(View.VISIBLE);
            //机器人返回按钮
            activity.activity.monitorBackView.setVisibility(View.GONE);
        }
        //暂停音视频传输
        try {
            // Video and voice transfer are paused and the microphone is muted right after
            // connecting. If the video pause throws, the voice pause is skipped.
            EMClient.getInstance().callManager().pauseVideoTransfer();
            EMClient.getInstance().callManager().pauseVoiceTransfer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        activity.activity.audioManager.setMicrophoneMute(true);
        activity.activity.remoteSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        activity.activity.nickText.setTextSize(20);
        LogUtils.error(CognitiveEnlightenActivity.TAG2, "接通后麦克风的状态----->" + activity.activity.audioManager.isMicrophoneMute());
    }
}
