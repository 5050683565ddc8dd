package com.teldelio.user.calls;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.teldelio.user.R;
import com.teldelio.user.ui.CallActivity;
import com.teldelio.user.ui.NVideoCallActivity;
import com.teldelio.user.ui.NVoiceCallActivity;
import com.teldelio.user.utils.DesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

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
    private final AudioManager audio = (AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);

    /** As the hub's menu (NRobotDetailItemClickListener) opens it for the robot "Egg". */
    private CallActivity callRobot(Class<? extends CallActivity> screen) {
        CallActivity call = start(screen, new Intent(context, screen).putExtra("username", ROBOT).putExtra("nickname", "Egg")
                .putExtra("isComingCall", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitFor(() -> calls().getCallState() == CallState.CONNECTING);
        assertEquals("Egg", text(call, R.id.tv_nick));
        assertEquals("Are connected to each other", text(call, R.id.tv_call_state));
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", text(call, R.id.chronometer));
    }

    private static void hangUp(CallActivity call) {
        click(call, R.id.btn_bd_gd);
        waitFor(call::isFinishing);
        assertEquals(CallState.DISCONNECTED, calls().getCallState());
        assertEquals("Call duration00:02", lastRecord());
    }

    @Test
    public void videoCallFromTheHub_togglesThenHungUp() {
        CallActivity call = callRobot(NVideoCallActivity.class);
        accepted(call);
        assertTrue(call.findViewById(R.id.btn_mt_switch).isSelected());
        click(call, R.id.btn_mt_switch);
        assertFalse(audio.isSpeakerphoneOn());
        click(call, R.id.btn_voice_switch);
        assertTrue(calls().isVoiceTransferPaused());
        assertTrue(call.findViewById(R.id.btn_voice_switch).isSelected());
        // The robot shows its face instead of the camera's picture.
        click(call, R.id.btn_video_switch);
        EMMessage order = records().get(records().size() - 1);
        assertEquals("ctrol_show_emotion", DesUtils.decrypt(order.getStringAttribute("OrderType", "")));
        assertEquals("0", DesUtils.decrypt(((EMTextMessageBody) order.getBody()).getMessage()));
        hangUp(call);
        assertEquals("Hang up", text(call, R.id.tv_call_state));
    }

    @Test
    public void voiceCallFromTheHub_togglesThenHungUp() {
        CallActivity call = callRobot(NVoiceCallActivity.class);
        accepted(call);
        click(call, R.id.btn_bd_jy);
        assertTrue(audio.isMicrophoneMute());
        // Accepting turned the speaker on (its button shows it): a tap turns it off.
        click(call, R.id.btn_bd_mt);
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(call.findViewById(R.id.btn_bd_mt).isSelected());
        hangUp(call);
    }

    /** A voice call from the robot: the broadcast opens the voice screen, which rings; answered, then refused. */
    @Test
    public void voiceCallFromTheRobot_answeredThenRefused() {
        for (boolean answer : new boolean[]{true, false}) {
            calls().incomingCall(ROBOT, "voice");
            shadowOf(Looper.getMainLooper()).idle();
            NVoiceCallActivity call = start(NVoiceCallActivity.class, shadowOf((Application) context).getNextStartedActivity());
            assertEquals(View.VISIBLE, call.findViewById(R.id.rly_ld).getVisibility());
            click(call, answer ? R.id.btn_ld_jt : R.id.btn_ld_gd);
            if (answer) {
                waitFor(() -> calls().getCallState() == CallState.ACCEPTED);
                assertEquals("In the call", text(call, R.id.tv_call_state));
                assertEquals(View.GONE, call.findViewById(R.id.rly_ld).getVisibility());
                robot(CallState.DISCONNECTED, CallError.ERROR_NONE);
                assertEquals("The other is hang up", text(call, R.id.tv_call_state));
            }
            waitFor(call::isFinishing);
            assertEquals(CallState.DISCONNECTED, calls().getCallState());
            assertEquals(answer ? "Call duration00:00" : "Refused", lastRecord());
        }
    }

    /** How each screen tells each way a placed call ends, and what the voice screen records. */
    @Test
    public void endOfCall_messages() {
        String[][] cases = {
                // error, video screen, voice screen, voice record
                {"REJECTED", "The other party refused to accept", "The other party refused to accept", "The other party has refused to"},
                {"ERROR_TRANSPORT", "Connection failure", "Connection failure", "Has been cancelled"},
                {"ERROR_UNAVAILABLE", "The other party is not online", "The other party is not online", "The other is not online"},
                {"ERROR_BUSY", "The other is on the phone please", "The other is on the phone please", "The other is on the phone"},
                {"ERROR_NORESPONSE", "The other party did not answer", "The other party did not answer new", "The other party did not answer"},
                {"ERROR_LOCAL_SDK_VERSION_OUTDATED", "Call version inconsistent", "Call version inconsistent", "Call version inconsistent"},
                {"ERROR_REMOTE_SDK_VERSION_OUTDATED", "Call version inconsistent", "Has been cancelled", "Has been cancelled"},
                {"ERROR_NONE", "Has been cancelled", "Has been cancelled", "Has been cancelled"},
        };
        for (String[] c : cases) {
            for (int voice = 0; voice < 2; voice++) {
                CallActivity call = callRobot(voice == 0 ? NVideoCallActivity.class : NVoiceCallActivity.class);
                robot(CallState.DISCONNECTED, CallError.valueOf(c[0]));
                assertEquals(c[0], c[1 + voice], text(call, R.id.tv_call_state));
                assertEquals(c[1 + voice], ShadowToast.getTextOfLatestToast());
                waitFor(call::isFinishing);
                assertTrue(call.isFinishing());
            }
            assertEquals(c[0], c[3], lastRecord());
        }
    }
}
