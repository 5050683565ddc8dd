/*
 * Handles the title bar's right button on the check result list. It empties the loaded results and
 * list items, flips the hid filter and reloads from page "1" with the first argument true.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * Switches between all results and results for the current hid only. currentHidOnly is true while
 * filtering by hid.
 */
class CheckResultTitleListener implements NTitleBarV2.RightClickListener {
    private final CheckResultListActivity activity;

    CheckResultTitleListener(CheckResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both lists are emptied and the empty one is given to the adapter before reloading, so
        // rows from the other mode do not stay on screen while the new page loads.
        activity.results.clear();
        activity.items.clear();
        activity.adapter.setData(activity.items);
        // The button text names the mode the next tap switches to: after turning the filter off it
        // offers 只显示当前蛋壳, and after turning it on it offers 显示全部.
        if (activity.currentHidOnly) {
            activity.titleBar.setRightBtnText("只显示当前蛋壳");
            activity.currentHidOnly = false;
            activity.hid = "";
            activity.loadResults(true, "1");
        } else {
            activity.titleBar.setRightBtnText("显示全部");
            activity.currentHidOnly = true;
            activity.hid = NewMessageBroadcastReceiver.currentHid;
            activity.loadResults(true, "1");
        }
    }
}
