package com.teldelio.user.ui;

import android.view.KeyEvent;
import android.view.View;

import com.teldelio.user.view.commonview.TitleBar;

/**
 * The title bar's back on the call control screens: does what the back key does there (ends the
 * call).
 */
class BackClickListener implements TitleBar.OnTitleBarClickListener {
    final CallActivity activity;

    BackClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
