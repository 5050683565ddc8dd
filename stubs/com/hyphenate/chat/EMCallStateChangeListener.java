// Stand-in for the call SDK's call state listener, with the states of a call and the reasons it ends.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {
        IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, NETWORK_DISCONNECTED, NETWORK_UNSTABLE, NETWORK_NORMAL,
        VIDEO_PAUSE, VIDEO_RESUME, VOICE_PAUSE, VOICE_RESUME
    }

    enum CallError {
        ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_UNAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE, ERROR_NO_DATA,
        ERROR_LOCAL_SDK_VERSION_OUTDATED, ERROR_REMOTE_SDK_VERSION_OUTDATED
    }

    void onCallStateChanged(CallState callState, CallError error);
}
