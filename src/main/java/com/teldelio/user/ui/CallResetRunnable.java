/*
 * Runs once a call is answered and switches InitiationCallStateListener's activity into monitoring
 * mode. It stops the outgoing ring sound, turns on the speakerphone and starts the call timer from
 * now. It shows the monitoring controls and hides the local video. It then pauses both outgoing
 * video and voice and mutes the microphone, so the remote side sees and hears nothing from this
 * device until those are resumed elsewhere.
 */
package com.teldelio.user.ui;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.teldelio.user.utils.LogUtils;
import com.superrtc.sdk.VideoView;

class CallResetRunnable implements Runnable {
    final InitiationCallStateListener host;

    CallResetRunnable(InitiationCallStateListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            // Stopping the ring is in a catch-all block, so a failure there cannot stop the rest
            // of the setup.
            if (host.activity.soundPool != null) {
                host.activity.soundPool.stop(host.activity.outgoingStreamId);
            }
        } catch (Exception e) {
        }
        host.activity.enableSpeakerphone();
        host.activity.accepted = true;
        host.activity.speakerOn = true;
        host.activity.monitorChronometer.setVisibility(View.VISIBLE);
        // The base is set to elapsedRealtime right before start, so the chronometer counts from
        // zero at the moment of answering.
        host.activity.monitorChronometer.setBase(SystemClock.elapsedRealtime());
        host.activity.monitorChronometer.start();
        host.activity.monitorCallStateText.setText("");
        host.activity.callingState = CallActivity.CallingState.NORMAL;
        host.activity.monitorHeadMoveLayout.setVisibility(View.VISIBLE);
        host.activity.controlMoveView.setVisibility(View.VISIBLE);
        host.activity.localVideoLayout.setVisibility(View.GONE);
        host.activity.monitorMenusLayout.setVisibility(View.VISIBLE);
        // In landscape the sayAllScene button replaces the back image; in portrait both are left
        // as they were.
        if (host.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            host.activity.sayAllSceneButton.setVisibility(View.VISIBLE);
            host.activity.monitorBackImage.setVisibility(View.GONE);
        }

        try {
            // Video is paused before voice; if pausing video throws, pausing voice is skipped, but
            // the microphone is still muted below.
            EMClient.getInstance().callManager().pauseVideoTransfer();
            EMClient.getInstance().callManager().pauseVoiceTransfer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        host.activity.audioManager.setMicrophoneMute(true);
        host.activity.remoteSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        host.activity.monitorNickText.setTextSize(13);
        LogUtils.error(InitiationActivity.TAG, "接通后麦克风的状态----->" + host.activity.audioManager.isMicrophoneMute());
    }
}
