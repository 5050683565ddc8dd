/*
 * Forwards a click on the right side of an NTitleBarV2 title bar to the owning AlarmListActivity
 * by calling its openAlarmAdd method.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class AlarmListTitleBarListener implements NTitleBarV2.RightClickListener {

    // 外部类的引用
    final AlarmListActivity activity;

    AlarmListTitleBarListener(AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAlarmAdd();
    }
}
