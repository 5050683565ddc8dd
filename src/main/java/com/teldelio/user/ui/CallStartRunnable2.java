/*
 * Switches CallActivity from ringing to in-call once the call connects: it stops the ring sound,
 * turns on the speaker, starts the call timer from zero and shows the robot motion and control
 * widgets. It reads and writes the activity's fields through the VideoCallStateListener2 host.
 * Because it touches views, it must run on the main thread.
 */
package com.teldelio.user.ui;

import android.os.SystemClock;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.superrtc.sdk.VideoView;

class CallStartRunnable2 implements Runnable {
    final VideoCallStateListener2 host;

    CallStartRunnable2(VideoCallStateListener2 host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Stopping the ring tone is best effort: any exception is swallowed so the rest of the
        // call setup still runs.
        try {
            if (host.activity.soundPool != null) {
                host.activity.soundPool.stop(host.activity.soundStreamId);
            }
        } catch (Exception e) {

        }
        host.activity.enableSpeakerphone();
        host.activity.mtSwitchButton.setSelected(true);
        LogUtils.error(CallActivity.TAG, "麦克开关---->" + host.activity.audioManager.isSpeakerphoneOn());
        // These flags mark the call as connected and the microphone as on.
        host.activity.callConnected = true;
        host.activity.mtEnabled = true;
        host.activity.callTimer.setVisibility(View.VISIBLE);
        // With the base set to the current elapsed time, the chronometer counts up from 00:00.
        host.activity.callTimer.setBase(SystemClock.elapsedRealtime());
        host.activity.callTimer.start();
        host.activity.callStateText.setText(R.string.In_the_call);
        host.activity.callingState = CallActivity.CallingState.NORMAL;
        host.activity.headMoveLayout.setVisibility(View.VISIBLE);
        host.activity.controlMoveView.setVisibility(View.VISIBLE);
        // The incoming answer controls are hidden and the outgoing layout is shown.
        host.activity.incomingLayout.setVisibility(View.GONE);
        host.activity.outgoingLayout.setVisibility(View.VISIBLE);
        host.activity.collisionCheckBox.setVisibility(View.VISIBLE);
        host.activity.startBackgroundTask();
        // Aspect fill scales the remote video to cover the whole view, cropping edges rather than
        // leaving bars.
        host.activity.remoteSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        host.activity.nickText.setTextSize(13);
        host.activity.speedCheckBox.setVisibility(View.VISIBLE);
        host.activity.adjustCheckBox.setVisibility(View.VISIBLE);
        host.activity.ctrlCheckBox.setVisibility(View.VISIBLE);
    }
}
