// Stand-in for the call engine's video view: a plain SurfaceView; the stand-in has no frames to render.
package com.superrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    public enum EMCallViewScaleMode { EMCallViewScaleModeAspectFill }

    private final Renderer renderer = new Renderer();

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There are no frames to scale. */
    public void setScaleMode(EMCallViewScaleMode mode) {
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public static class Renderer {
        /** Nothing was allocated, so nothing is released. */
        public void dispose() {
        }
    }
}
