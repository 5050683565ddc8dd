/*
 * Toggles touch-move control in NVideoCallActivity from a checkbox. When checked, it hides the
 * menus and shows ctrlCheckBox and ctrlFrame; when unchecked, it shows the menus and hides
 * ctrlFrame. In both states the two arrow views and pathView are hidden.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.CompoundButton;

class VideoModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NVideoCallActivity activity;

    VideoModeCheckListener(NVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        activity.touchMoveEnabled = isChecked;

        if (activity.touchMoveEnabled) {
            // 触摸模式时,隐藏菜单
            activity.hideMenus();

            activity.ctrlCheckBox.setVisibility(View.VISIBLE);
            activity.arrowLeftView.setVisibility(View.GONE);
            activity.arrowRightView.setVisibility(View.GONE);

            activity.ctrlFrame.setVisibility(View.VISIBLE);
            activity.pathView.setVisibility(View.GONE);
        } else {
            // 非触摸模式时,显示菜单
            activity.showMenus();

            // ctrlCheckBox is not hidden on this path, so it stays visible after touch mode is
            // turned off.
            activity.ctrlFrame.setVisibility(View.GONE);
            activity.pathView.setVisibility(View.GONE);

            activity.arrowLeftView.setVisibility(View.GONE);
            activity.arrowRightView.setVisibility(View.GONE);
        }
    }
}
