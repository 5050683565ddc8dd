/*
 * Drives an outgoing voice call to the robot from start to hang-up under Robolectric. The test
 * feeds the robot's side in as call states and checks each one against the shared call state, the
 * peer and the status text. It then advances the main looper to run the call timer and checks the
 * mute and hands-free buttons through AudioManager. Hanging up must close the screen and leave a
 * duration record.
 */
package com.teldelio.user.calls;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.teldelio.user.R;
import com.teldelio.user.ui.VoiceCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice call screen that the robot detail's call button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest extends CallsTestBase {

    /** As the robot detail's call button opens it. */
    private VoiceCallActivity callRobot() {
        // isComingCall set to false makes this an outgoing call to ROBOT.
        VoiceCallActivity call = start(VoiceCallActivity.class, new Intent(context, VoiceCallActivity.class)
                .putExtra("username", ROBOT).putExtra("isComingCall", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The helper returns only after the state listener has reported CONNECTING, so callers can
        // assert on that state at once.
        waitFor(() -> told == CallState.CONNECTING);
        return call;
    }

    @Test
    public void voiceCallToTheRobot_timedThenHungUp() {
        VoiceCallActivity call = callRobot();
        assertEquals(CallState.CONNECTING, calls().getCallState());
        assertEquals(ROBOT, calls().getPeer());
        assertEquals("Are connected to each other", text(call, R.id.tv_call_state));

        robot(CallState.CONNECTED, CallError.ERROR_NONE);
        assertEquals("Have connected with", text(call, R.id.tv_call_state));
        robot(CallState.ACCEPTED, CallError.ERROR_NONE);
        assertEquals("In the call", text(call, R.id.tv_call_state));
        // Advancing the main looper by 3500 ms lets the chronometer count three whole seconds, and
        // the extra half second does not show in "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", text(call, R.id.chronometer));

        AudioManager audio = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        click(call, R.id.iv_mute);
        assertTrue(audio.isMicrophoneMute());
        click(call, R.id.iv_handsfree);
        assertTrue(audio.isSpeakerphoneOn());

        click(call, R.id.lly_handup);
        // The hang-up button must close the screen, and the call must end up DISCONNECTED with the
        // button disabled so it cannot be pressed twice.
        waitFor(call::isFinishing);
        assertEquals(CallState.DISCONNECTED, calls().getCallState());
        assertFalse(call.findViewById(R.id.lly_handup).isEnabled());
        // The record puts its label and the duration side by side with no space, and keeps the
        // same 00:03 that the chronometer showed.
        assertEquals("Call duration00:03", lastRecord());
    }
}
