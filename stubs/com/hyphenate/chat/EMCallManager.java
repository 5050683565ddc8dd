// Stand-in for the call SDK's call manager: keeps one call's state (peer, direction, state, paused
// transfers) and tells each state change to the registered listeners on the main looper. The other side of
// the call has its part in setCallState (it accepts, refuses, drops) and incomingCall (it calls).
package com.hyphenate.chat;

import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    /** Told when the callee is offline, so the app can leave it a message. */
    public interface EMCallPushProvider {
        void onRemoteOffline(String username);
    }

    public interface EMCameraDataProcessor {
        void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle);
    }

    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMCallOptions callOptions = new EMCallOptions();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper(this);
    private EMCallPushProvider pushProvider;
    private volatile CallState callState = CallState.IDLE;
    private String peer;
    private boolean incoming;
    private boolean videoPaused;
    private boolean voicePaused;
    EMCallSurfaceView remoteSurface;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void makeVideoCall(String to) throws EMServiceNotReadyException {
        startCall(to);
    }

    public void makeVoiceCall(String to) throws EMServiceNotReadyException {
        startCall(to);
    }

    private void startCall(String to) throws EMServiceNotReadyException {
        if (!client.isLoggedInBefore()) {
            throw new EMServiceNotReadyException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        if (TextUtils.isEmpty(to)) {
            throw new EMServiceNotReadyException(EMError.INVALID_USER_NAME, "no callee");
        }
        peer = to;
        incoming = false;
        setCallState(CallState.CONNECTING, CallError.ERROR_NONE);
    }

    /** The caller's part: a call from the given user rings here, and the incoming-call broadcast goes out. */
    public void incomingCall(String from, String type) {
        peer = from;
        incoming = true;
        setCallState(CallState.CONNECTED, CallError.ERROR_NONE);
        client.getApplication().sendBroadcast(new Intent(getIncomingCallBroadcastAction())
                .putExtra("from", from).putExtra("type", type));
    }

    private boolean active() {
        return callState != CallState.IDLE && callState != CallState.DISCONNECTED;
    }

    private boolean ringing() {
        return incoming && (callState == CallState.CONNECTING || callState == CallState.CONNECTED);
    }

    public void answerCall() throws EMNoActiveCallException {
        if (!ringing()) {
            throw new EMNoActiveCallException("no incoming call");
        }
        setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        if (!ringing()) {
            throw new EMNoActiveCallException("no incoming call");
        }
        setCallState(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    public void endCall() throws EMNoActiveCallException {
        if (!active()) {
            throw new EMNoActiveCallException("no call");
        }
        setCallState(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    /**
     * Sets the call's state and tells it to the listeners; the other side of the call drives it this way too.
     * A call that ends because the callee is unavailable first tells the push provider.
     */
    public void setCallState(CallState state, CallError error) {
        callState = state;
        if (state == CallState.DISCONNECTED) {
            videoPaused = false;
            voicePaused = false;
        }
        String callee = peer;
        EMClient.post(() -> {
            EMCallPushProvider provider = pushProvider;
            if (state == CallState.DISCONNECTED && error == CallError.ERROR_UNAVAILABLE && provider != null) {
                provider.onRemoteOffline(callee);
            }
            for (EMCallStateChangeListener l : listeners) {
                l.onCallStateChanged(state, error);
            }
        });
    }

    public CallState getCallState() {
        return callState;
    }

    /** The other side of the current or last call. */
    public String getPeer() {
        return peer;
    }

    public void pauseVideoTransfer() throws HyphenateException {
        checkActive();
        videoPaused = true;
    }

    public void resumeVideoTransfer() throws HyphenateException {
        checkActive();
        videoPaused = false;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        checkActive();
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        checkActive();
        voicePaused = false;
    }

    private void checkActive() throws EMNoActiveCallException {
        if (!active()) {
            throw new EMNoActiveCallException("no call");
        }
    }

    public boolean isVideoTransferPaused() {
        return videoPaused;
    }

    public boolean isVoiceTransferPaused() {
        return voicePaused;
    }

    /** Calls here go straight to the peer, never through a relay. */
    public boolean isDirectCall() {
        return true;
    }

    public String getIncomingCallBroadcastAction() {
        return client.getApplication().getPackageName() + ".action.incoming_call";
    }

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    public EMVideoCallHelper getVideoCallHelper() {
        return videoCallHelper;
    }

    public void setPushProvider(EMCallPushProvider provider) {
        pushProvider = provider;
    }

    /** There is no camera, so the local view shows nothing; the remote one is kept for pictures. */
    public void setSurfaceView(EMCallSurfaceView local, EMCallSurfaceView remote) {
        remoteSurface = remote;
    }
}
