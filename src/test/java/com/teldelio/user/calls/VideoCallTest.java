package com.teldelio.user.calls;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.teldelio.user.R;
import com.teldelio.user.ui.VideoCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest extends CallsTestBase {

    @Test
    public void videoCallToTheRobot() {
        VideoCallActivity call = start(VideoCallActivity.class, new Intent(context, VideoCallActivity.class)
                .putExtra("username", ROBOT).putExtra("isComingCall", false));
        waitFor(() -> calls().getCallState() == CallState.CONNECTING);
        assertEquals(ROBOT, calls().getPeer());
        assertEquals("Are connected to each other", text(call, R.id.tv_call_state));

        robot(CallState.CONNECTED, CallError.ERROR_NONE);
        robot(CallState.ACCEPTED, CallError.ERROR_NONE);
        assertEquals("In the call", text(call, R.id.tv_call_state));
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());

        click(call, R.id.btn_hangup_call);
        waitFor(call::isFinishing);
        assertEquals(CallState.DISCONNECTED, calls().getCallState());
        assertTrue(call.isFinishing());
        System.out.println("record: " + lastRecord());
    }
}
