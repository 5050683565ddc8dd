package com.teldelio.user.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back key in EggWebviewActivity's page goes back in the page's history; on its first page it
 * is left to the screen, which closes.
 */
class BackKeyListener implements View.OnKeyListener {
    final EggWebviewActivity activity;

    BackKeyListener(EggWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
