package com.teldelio.user.utils;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.hyphenate.chat.EMVideoCallHelper;

/**
 * The local camera of a video call screen: shows the chosen camera's preview on the local
 * surface, and keeps whether the screen has placed its outgoing call yet.
 */
public class CallSurfaceHelper {
    private static final String TAG = "CallSurfaceHelper";

    private final SurfaceHolder localHolder;
    private Camera camera;
    private boolean started;

    public CallSurfaceHelper(EMVideoCallHelper callHelper, SurfaceHolder localHolder) {
        this.localHolder = localHolder;
    }

    /**
     * Opens the camera with the given index (1 is the front one) and starts its preview on the
     * local surface. A device without that camera shows no preview.
     */
    public void startCapture(int cameraId) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(localHolder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtils.error(TAG, "camera " + cameraId + " unavailable: " + e);
            release();
        }
    }

    /** Whether the outgoing call has been placed. */
    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /** Stops the preview and frees the camera. */
    public void release() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }
}
