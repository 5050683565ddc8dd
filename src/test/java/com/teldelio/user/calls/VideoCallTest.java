/*
 * Tests VideoCallActivity on the same base as the hub tests. callRobot starts it as an outgoing
 * call to ROBOT and waits for dialling. robotCalls raises an incoming call, takes the
 * VideoCallTransActivity intent that it starts, checks that this screen finishes at once and
 * passes the username on, and then starts the video screen with the intent it forwarded. The tests
 * place and hang up a call, answer and refuse incoming ones, run each end-of-call error and the
 * minute's timeout, and toggle the in-call controls.
 */
package com.teldelio.user.calls;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.VideoCallActivity;
import com.teldelio.user.ui.VideoCallTransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video call screen that VideoCallTransActivity hands calls to: a call placed to the robot, a call
 * from the robot answered and refused, and what the screen says when a call ends.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest extends CallsTestBase {

    /**
     * Unlike the hub's helper, it neither waits for ringing nor connects the robot, so each test
     * picks the next state.
     */
    private VideoCallActivity callRobot() {
        VideoCallActivity call = start(VideoCallActivity.class, new Intent(context, VideoCallActivity.class)
                .putExtra("username", ROBOT).putExtra("isComingCall", false));
        waitFor(() -> told == CallState.CONNECTING);
        return call;
    }

    /** The robot calls: the broadcast opens the relay screen, which hands the call on. */
    private VideoCallActivity robotCalls() {
        Application app = (Application) context;
        calls().incomingCall(ROBOT, "video");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's getNextStartedActivity takes the intent off the queue, so each incoming
        // call finds only its own screen.
        Intent relay = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", relay);
        assertEquals(VideoCallTransActivity.class.getName(), relay.getComponent().getClassName());
        Activity trans = start(VideoCallTransActivity.class, relay);
        // The relay has already finished during setup, after starting the video screen.
        assertTrue(trans.isFinishing());
        Intent screen = shadowOf(trans).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(ROBOT, screen.getStringExtra("username"));
        return start(VideoCallActivity.class, screen);
    }

    @Test
    public void videoCallToTheRobot() {
        VideoCallActivity call = callRobot();
        // getPeer confirms that the call went to the robot.
        assertEquals(ROBOT, calls().getPeer());
        assertEquals("Are connected to each other", text(call, R.id.tv_call_state));

        // The label and the visible chronometer follow ACCEPTED, which comes after CONNECTED.
        robot(CallState.CONNECTED, CallError.ERROR_NONE);
        robot(CallState.ACCEPTED, CallError.ERROR_NONE);
        assertEquals("In the call", text(call, R.id.tv_call_state));
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        // 5.5 s of clock shows 00:05, and the record below keeps that same duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", text(call, R.id.chronometer));

        click(call, R.id.btn_hangup_call);
        waitFor(call::isFinishing);
        assertEquals(CallState.DISCONNECTED, calls().getCallState());
        assertEquals("Hang up", text(call, R.id.tv_call_state));
        assertEquals("Call duration00:05", lastRecord());
    }

    @Test
    public void callFromTheRobot_answeredThenRefused() {
        // The call manager's incoming-call receiver is registered on the application with
        // RECEIVER_NOT_EXPORTED.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags((Application) context, calls().getIncomingCallBroadcastAction()));
        VideoCallActivity call = robotCalls();
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll_coming_call).getVisibility());
        click(call, R.id.btn_answer_call);
        // The screen hears of the state after it changes: wait for what it shows.
        TextView state = call.findViewById(R.id.tv_call_state);
        waitFor(() -> state.getText().toString().equals("In the call"));
        assertEquals("In the call", text(call, R.id.tv_call_state));
        // The incoming panel is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, call.findViewById(R.id.ll_coming_call).getVisibility());

        robot(CallState.DISCONNECTED, CallError.ERROR_NONE);
        assertEquals("The other is hang up", text(call, R.id.tv_call_state));
        waitFor(call::isFinishing);
        // Only the prefix is checked, because the waits moved the clock by a varying number of 10
        // ms steps.
        assertTrue(lastRecord().startsWith("Call duration"));

        call = robotCalls();
        click(call, R.id.btn_refuse_call);
        // The listener hears of the refusal before the screen finishes.
        waitFor(() -> told == CallState.DISCONNECTED);
        waitFor(call::isFinishing);
        assertTrue(call.isFinishing());
        assertEquals("Refused", lastRecord());
    }

    /** Each way a call ends, what the screen says and what the record keeps. */
    @Test
    public void endOfCall_messagesAndRecords() {
        // Each row holds the error, the text on the screen and in the toast, and the record kept.
        Object[][] cases = {
                {CallError.REJECTED, "The other party refused to accept", "The other party has refused to"},
                {CallError.ERROR_UNAVAILABLE, "The other party is not online", "The other is not online"},
                {CallError.ERROR_BUSY, "The other is on the phone please", "The other is on the phone"},
                {CallError.ERROR_NORESPONSE, "The other party did not answer", "The other party did not answer"},
                {CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED, "Call version inconsistent", "Call version inconsistent"},
                // A transport failure keeps the state: a call not yet accepted was cancelled.
                {CallError.ERROR_TRANSPORT, "Connection failure", "Has been cancelled"},
                {CallError.ERROR_NONE, "Has been cancelled", "Has been cancelled"},
        };
        for (Object[] c : cases) {
            VideoCallActivity call = callRobot();
            robot(CallState.DISCONNECTED, (CallError) c[0]);
            // The error's name is the assertion message, so a failing row names itself.
            assertEquals(c[0].toString(), c[1], text(call, R.id.tv_call_state));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            waitFor(call::isFinishing);
            assertEquals(c[0].toString(), c[2], lastRecord());
        }
        // The robot went offline: the call manager's push provider left it a missed-call message,
        // which is taken back once sent.
        assertEquals(cases.length, records().size());

        // Unanswered for a minute, the call is ended from this side.
        VideoCallActivity call = callRobot();
        // Sixty seconds of clock with no answer end the call from this side, and the label shows
        // the cancelled text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(call::isFinishing);
        assertEquals(CallState.DISCONNECTED, calls().getCallState());
        assertEquals("Has been cancelled", text(call, R.id.tv_call_state));
    }

    @Test
    public void toggles_muteSpeakerVideoPictureAndStats() {
        VideoCallActivity call = callRobot();
        robot(CallState.ACCEPTED, CallError.ERROR_NONE);
        AudioManager audio = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);

        // Each click on iv_mute flips the microphone mute.
        click(call, R.id.iv_mute);
        assertTrue(audio.isMicrophoneMute());
        click(call, R.id.iv_mute);
        assertFalse(audio.isMicrophoneMute());

        // Accepting turned the speaker on (its icon shows it); the button switches it off and on.
        click(call, R.id.iv_handsfree);
        assertTrue(audio.isSpeakerphoneOn());
        click(call, R.id.iv_handsfree);
        assertFalse(audio.isSpeakerphoneOn());

        // The video switch pauses video transfer and is selected; a second click resumes it.
        click(call, R.id.btn_video_switch);
        assertTrue(calls().isVideoTransferPaused());
        assertTrue(call.findViewById(R.id.btn_video_switch).isSelected());
        click(call, R.id.btn_video_switch);
        assertFalse(calls().isVideoTransferPaused());

        // The stats view is filled in later, hence the wait; a second click hides it as GONE.
        click(call, R.id.btn_monitor);
        TextView stats = call.findViewById(R.id.tv_call_monitor);
        waitFor(() -> stats.getText().length() > 0);
        assertTrue(stats.getText().toString(), stats.getText().toString().contains("Framerate：15"));
        assertEquals("Direct call", text(call, R.id.tv_is_p2p));
        click(call, R.id.btn_monitor);
        assertEquals(View.GONE, stats.getVisibility());

        click(call, R.id.btn_capture_image);
        // The capture button reports its result in a toast, and only the toast's start is checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("结果b1==true"));
    }
}
