/*
 * Drives the hub's call screens through the call manager set up by the base class. callRobot
 * starts a screen for ROBOT as an outgoing call, waits for dialling and then ringing, and has the
 * robot connect; accepted moves the call to ACCEPTED and checks the timer; hangUp ends the call
 * from this side and checks the record. The tests reuse that path for each screen to toggle the
 * speaker, microphone and video, plug a headset in and out, take incoming voice calls and run a
 * table of end-of-call errors. States reach the screens only on the main looper, so each step
 * idles or waits before asserting.
 */
package com.teldelio.user.calls;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.CallActivity;
import com.teldelio.user.ui.NVideoCallActivity;
import com.teldelio.user.ui.NVoiceCallActivity;
import com.teldelio.user.ui.VoiceCallActivity;
import com.teldelio.user.utils.DesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The call screens of the robot detail hub's remote menu (NVideoCallActivity, NVoiceCallActivity), and
 * the voice call from the robot that the incoming-call broadcast opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HubCallTest extends CallsTestBase {
    /**
     * Read back to check the speaker, the microphone mute and the audio mode that the calls set.
     */
    private final AudioManager audio = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);

    /** As the hub's menu (NRobotDetailItemClickListener) opens it for the robot "Egg". */
    private CallActivity callRobot(Class<? extends CallActivity> screen) {
        CallActivity call = start(screen, new Intent(context, screen).putExtra("username", ROBOT).putExtra("nickname", "Egg")
                .putExtra("isComingCall", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // told is set by the base class's listener, so this waits until the call manager has
        // reported dialling.
        waitFor(() -> told == CallState.CONNECTING);
        // the call thread starts the ring a moment after dialling (it turns the speaker on): the robot answers a ringing call
        waitFor(() -> audio.getMode() == AudioManager.MODE_RINGTONE);
        assertEquals("Egg", text(call, R.id.tv_nick));
        assertEquals("Are connected to each other", text(call, R.id.tv_call_state));
        // robot sets the state and idles the main looper, so the new label can be checked at once.
        robot(CallState.CONNECTED, CallError.ERROR_NONE);
        assertEquals("Have connected with", text(call, R.id.tv_call_state));
        return call;
    }

    /** The robot accepts; two seconds later the timer shows them. */
    private void accepted(CallActivity call) {
        robot(CallState.ACCEPTED, CallError.ERROR_NONE);
        assertEquals("In the call", text(call, R.id.tv_call_state));
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        assertTrue(audio.isSpeakerphoneOn());
        // 2.5 s of clock puts two whole seconds on the chronometer, so it reads 00:02; hangUp
        // expects that same duration in the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", text(call, R.id.chronometer));
    }

    private static void hangUp(CallActivity call) {
        // btn_bd_gd ends the call from this side. The screen finishes after a delay, so the wait
        // comes before close, which destroys it.
        click(call, R.id.btn_bd_gd);
        waitFor(call::isFinishing);
        close();
        assertEquals(CallState.DISCONNECTED, calls().getCallState());
        assertEquals("Call duration00:02", lastRecord());
    }

    @Test
    public void videoCallFromTheHub_togglesThenHungUp() {
        CallActivity call = callRobot(NVideoCallActivity.class);
        // The screen's receiver for the close action must be registered with
        // RECEIVER_NOT_EXPORTED.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, ScreenTestBase.receiverFlags(call, "com.teldelio.robot.ui_close"));
        accepted(call);
        // The speaker switch starts selected, because accepting turned the speaker on.
        assertTrue(call.findViewById(R.id.btn_mt_switch).isSelected());
        click(call, R.id.btn_mt_switch);
        assertFalse(audio.isSpeakerphoneOn());
        // The voice switch pauses voice transfer and shows itself as selected.
        click(call, R.id.btn_voice_switch);
        assertTrue(calls().isVoiceTransferPaused());
        assertTrue(call.findViewById(R.id.btn_voice_switch).isSelected());
        // The robot shows its face instead of the camera's picture.
        click(call, R.id.btn_video_switch);
        // The order is the newest message in the robot's conversation. Both its OrderType
        // attribute and its body are encrypted with DesUtils, so they are decrypted before
        // comparing.
        EMMessage order = records().get(records().size() - 1);
        assertEquals("ctrol_show_emotion", DesUtils.decrypt(order.getStringAttribute("OrderType", "")));
        assertEquals("0", DesUtils.decrypt(((EMTextMessageBody) order.getBody()).getMessage()));
        hangUp(call);
        // After hang-up the screen keeps its final label in tv_call_state.
        assertEquals("Hang up", text(call, R.id.tv_call_state));
    }

    @Test
    public void voiceCallFromTheHub_togglesThenHungUp() {
        CallActivity call = callRobot(NVoiceCallActivity.class);
        accepted(call);
        // btn_bd_jy mutes the microphone.
        click(call, R.id.btn_bd_jy);
        assertTrue(audio.isMicrophoneMute());
        // Accepting turned the speaker on (its button shows it): a tap turns it off.
        click(call, R.id.btn_bd_mt);
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(call.findViewById(R.id.btn_bd_mt).isSelected());
        hangUp(call);
    }

    /** A headset takes the sound off the speaker; unplugged, the speaker comes back only if it was on at plugging in. */
    @Test
    public void headsetUnplugRestoresTheSpeakerOnlyIfItWasOn() {
        // The two lists run in step: each screen's speaker switch has its own id.
        List<Class<? extends CallActivity>> screens = Arrays.asList(NVideoCallActivity.class, NVoiceCallActivity.class);
        int[] switches = {R.id.btn_mt_switch, R.id.btn_bd_mt};
        for (int i = 0; i < screens.size(); i++) {
            CallActivity call = callRobot(screens.get(i));
            accepted(call);
            View speaker = call.findViewById(switches[i]);
            // Plugging disables the speaker switch and unplugging enables it again. Since the
            // speaker was on when the headset went in, unplugging turns it back on.
            headset(call, speaker, true);
            headset(call, speaker, false);
            assertTrue(audio.isSpeakerphoneOn() && speaker.isSelected());
            // With the speaker turned off first, the same plug and unplug leave it off.
            click(call, switches[i]);
            headset(call, speaker, true);
            headset(call, speaker, false);
            assertFalse(audio.isSpeakerphoneOn() || speaker.isSelected());
            // Each pass hangs up and destroys its screen, so the next pass starts with no call.
            click(call, R.id.btn_bd_gd);
            waitFor(call::isFinishing);
            close();
        }
    }

    private static void headset(CallActivity call, View speaker, boolean plugged) {
        // The "state" extra of ACTION_HEADSET_PLUG is 1 when plugged and 0 when unplugged.
        call.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugged ? 1 : 0));
        // The switch's enabled state shows that the screen has handled the broadcast: disabled
        // while plugged, enabled afterwards.
        waitFor(() -> speaker.isEnabled() != plugged);
    }

    /** A voice call from the robot: the broadcast opens the voice screen, which rings; answered, then refused. */
    @Test
    public void voiceCallFromTheRobot_answeredThenRefused() {
        for (boolean answer : new boolean[]{true, false}) {
            // The incoming call leads to a started NVoiceCallActivity intent on the application,
            // which is then handed to start.
            calls().incomingCall(ROBOT, "voice");
            shadowOf(Looper.getMainLooper()).idle();
            Intent screen = shadowOf((Application) context).getNextStartedActivity();
            assertEquals(NVoiceCallActivity.class.getName(), screen.getComponent().getClassName());
            NVoiceCallActivity call = start(NVoiceCallActivity.class, screen);
            // rly_ld is the incoming-call panel: btn_ld_jt answers and btn_ld_gd refuses.
            assertEquals(View.VISIBLE, call.findViewById(R.id.rly_ld).getVisibility());
            click(call, answer ? R.id.btn_ld_jt : R.id.btn_ld_gd);
            if (answer) {
                // Answering goes through the call manager, so the label is waited for.
                waitFor(() -> text(call, R.id.tv_call_state).equals("In the call"));
                assertEquals("In the call", text(call, R.id.tv_call_state));
                assertEquals(View.GONE, call.findViewById(R.id.rly_ld).getVisibility());
                robot(CallState.DISCONNECTED, CallError.ERROR_NONE);
                assertEquals("The other is hang up", text(call, R.id.tv_call_state));
            }
            waitFor(call::isFinishing);
            close();
            assertEquals(CallState.DISCONNECTED, calls().getCallState());
            // An answered call ended with no time on the clock records 00:00; a refused one
            // records the refusal text.
            assertEquals(answer ? "Call duration00:00" : "Refused", lastRecord());
        }
    }

    /**
     * How each screen tells each way a placed call ends, and what the voice screens record (VideoCallTest
     * has VideoCallActivity's).
     */
    @Test
    public void endOfCall_messagesAndRecords() {
        // Every case runs on each screen in turn, and each run starts a new call.
        List<Class<? extends CallActivity>> screens = Arrays.asList(NVideoCallActivity.class, NVoiceCallActivity.class, VoiceCallActivity.class);
        String refused = "The other party refused to accept", offline = "The other party is not online", busy = "The other is on the phone please";
        String version = "Call version inconsistent", cancelled = "Has been cancelled";
        // The rows show where the screens differ: the last two say the "new" no-answer text, and
        // the two SDK-version errors fall back to the cancelled text on some screens.
        String[][] cases = {
                // error, what NVideoCallActivity, NVoiceCallActivity and VoiceCallActivity say, what the last two record
                {"REJECTED", refused, refused, refused, "The other party has refused to", "The other party has refused to"},
                {"ERROR_TRANSPORT", "Connection failure", "Connection failure", "Connection failure", cancelled, cancelled},
                {"ERROR_UNAVAILABLE", offline, offline, offline, "The other is not online", "The other is not online"},
                {"ERROR_BUSY", busy, busy, busy, "The other is on the phone", "The other is on the phone"},
                {"ERROR_NORESPONSE", "The other party did not answer", "The other party did not answer new",
                        "The other party did not answer new", "The other party did not answer", "The other party did not answer"},
                {"ERROR_LOCAL_SDK_VERSION_OUTDATED", version, version, cancelled, version, cancelled},
                {"ERROR_REMOTE_SDK_VERSION_OUTDATED", version, cancelled, cancelled, cancelled, cancelled},
                {"ERROR_NONE", cancelled, cancelled, cancelled, cancelled, cancelled},
        };
        for (String[] c : cases) {
            for (int i = 0; i < screens.size(); i++) {
                // The last record is read before the call, so that the hub's video screen can be
                // shown to add none.
                String record = lastRecord();
                CallActivity call = callRobot(screens.get(i));
                robot(CallState.DISCONNECTED, CallError.valueOf(c[0]));
                // c[1 + i] picks this screen's column; for ERROR_BUSY on NVoiceCallActivity, i = 1
                // reads c[2]. The error's name serves as the assertion message.
                assertEquals(c[0], c[1 + i], text(call, R.id.tv_call_state));
                if (i < 2) { // the hub's screens toast it
                    assertEquals(c[1 + i], ShadowToast.getTextOfLatestToast());
                }
                waitFor(call::isFinishing);
                close();
                // The hub's video screen records only the calls that this side ends.
                assertEquals(c[0], i == 0 ? record : c[3 + i], lastRecord());
            }
        }
    }
}
