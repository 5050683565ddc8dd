/*
 * When a scan result is tapped, its SSID is copied into wifiNameEdit and the password field is
 * focused. The window is set to keep the keyboard visible. A DelayedShowKeyboardTask is scheduled
 * 300 ms later on a one-off Timer.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * WifiItemClickListener list item click listener
 * WifiListActivity
 */
class WifiItemClickListener implements AdapterView.OnItemClickListener {
    final WifiListActivity activity;

    WifiItemClickListener(WifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.wifiNameEdit.setText(activity.scanResults.get(position).SSID);
        activity.pwdEdit.requestFocus();
        // 始终显示软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // 弹出键盘
        final Timer timer = new Timer();
        final DelayedShowKeyboardTask task = new DelayedShowKeyboardTask(this);
        // The wrapper cancels the Timer in finally, so its thread ends after the single run even
        // if the task throws.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 300);
    }
}
