/*
 * On any change in system UI visibility, applies a fixed flag value again to the current
 * activity's decor view, so the call screen returns to full screen.
 */
package com.teldelio.user.ui;

import android.os.Build;
import android.view.View;

//全屏可见性监听器
class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final CallScreenTouchListener parent;

    FullscreenVisibilityListener(CallScreenTouchListener parent) {this.parent = parent;}
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        int diff = 0;
        // Devices below API level 19 get a different flag value from newer ones.
        if (Build.VERSION.SDK_INT < 19) {
            diff = 1799;
        } else {
            diff = 5894;
        }
        //重新进入全屏
        parent.activity.currentActivity.getWindow().getDecorView().setSystemUiVisibility(diff);
    }
}
