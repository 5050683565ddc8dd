// Stand-in for the call SDK's video helper. There is no media engine: while a call is accepted the stream
// is nominal (15 fps, 300 kbps, no latency or loss, as large as the remote view), otherwise it is all zero.
// A picture is the remote view drawn into a JPEG file.
package com.hyphenate.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.hyphenate.media.EMCallSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EMVideoCallHelper {
    private final EMCallManager callManager;

    EMVideoCallHelper(EMCallManager callManager) {
        this.callManager = callManager;
    }

    private boolean streaming() {
        return callManager.getCallState() == EMCallStateChangeListener.CallState.ACCEPTED;
    }

    public int getVideoLatency() {
        return 0;
    }

    public int getVideoLostRate() {
        return 0;
    }

    public int getVideoFrameRate() {
        return streaming() ? 15 : 0;
    }

    public int getRemoteBitrate() {
        return streaming() ? 300 : 0;
    }

    public int getVideoWidth() {
        EMCallSurfaceView remote = callManager.remoteSurface;
        return streaming() && remote != null ? remote.getWidth() : 0;
    }

    public int getVideoHeight() {
        EMCallSurfaceView remote = callManager.remoteSurface;
        return streaming() && remote != null ? remote.getHeight() : 0;
    }

    /** What this side sends: nothing while its video is paused. */
    public int getLocalBitrate() {
        return streaming() && !callManager.isVideoTransferPaused() ? 300 : 0;
    }

    public boolean takePicture(String path) {
        EMCallSurfaceView remote = callManager.remoteSurface;
        if (!streaming() || remote == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, remote.getWidth()), Math.max(1, remote.getHeight()), Bitmap.Config.ARGB_8888);
        remote.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Nothing is recorded, so there is nothing to stop. */
    public void stopVideoRecord() {
    }

    /** Nothing is recorded, so the format is not used. */
    public void setPreferMovFormatEnable(boolean enable) {
    }
}
