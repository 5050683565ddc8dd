/*
 * On a click, shows a PopupMenuHelper popup of the activity's mediaTypes, anchored to titleView.
 * The chosen item is handled by a MediaTypeSwitchListener that receives this object, so it can
 * reach the title, icon, subtitle, hint and edit views kept here.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.utils.PopupMenuHelper;

class TaskEditClickListener implements View.OnClickListener {

    // 外部类的引用
    final TimePlanTaskEditActivity activity;

    final TextView titleView, subtitleView, hintView;
    final ImageView iconView;
    final EditText editView;

    /**
     * Mind the argument order: iconView comes second, before subtitleView and hintView, which
     * differs from the order of the field declarations.
     */
    TaskEditClickListener(
            TimePlanTaskEditActivity activity,
            TextView titleView,
            ImageView iconView,
            TextView subtitleView,
            TextView hintView,
            EditText editView) {

        this.activity     = activity;
        this.titleView    = titleView;
        this.iconView     = iconView;
        this.subtitleView = subtitleView;
        this.hintView     = hintView;
        this.editView     = editView;
    }

    @Override
    public void onClick(View view) {
        PopupMenuHelper.getInstance()
                .showPopup(titleView, activity.mediaTypes, new MediaTypeSwitchListener(this));
    }
}
