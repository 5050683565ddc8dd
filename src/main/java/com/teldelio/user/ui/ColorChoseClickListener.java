/*
 * Passes the tapped view to the alarm-add screen's choseColor, so the view itself tells which
 * colour button was pressed.
 */
package com.teldelio.user.ui;

import android.view.View;

//颜色点击监听器
class ColorChoseClickListener implements View.OnClickListener {
    final AlarmAddActivity activity;

    ColorChoseClickListener(AlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.choseColor(v);
    }
}
