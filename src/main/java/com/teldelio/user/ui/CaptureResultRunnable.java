/*
 * Shows a short toast on the video-call activity with the saved flag and the path, both fixed when
 * the runnable was built; nothing is shown until run is called.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

class CaptureResultRunnable implements Runnable {
    final NVideoCallActivity activity;
    final boolean saved;
    final String path;
    CaptureResultRunnable(NVideoCallActivity activity,boolean saved,String path) {
        this.activity = activity;
        this.saved = saved;
        this.path = path;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "结果-----" + saved + "---->saved image to:" + path, Toast.LENGTH_SHORT).show();
    }
}
