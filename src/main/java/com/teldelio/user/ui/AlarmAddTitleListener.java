/*
 * Forwards a tap on the title bar's right-hand button to the alarm-add screen, which saves the
 * alarm through its own saveAlarm method.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

//闹钟添加标题监听器
class AlarmAddTitleListener implements NTitleBarV2.RightClickListener {
    final AlarmAddActivity activity;

    AlarmAddTitleListener(AlarmAddActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.saveAlarm();

    }
}
