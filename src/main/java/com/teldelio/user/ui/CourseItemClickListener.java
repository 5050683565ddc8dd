/*
 * When clicked, opens a popup of the course editor's time options anchored at the item's text
 * view. A null item still gets the popup.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.bean.CourseGroupItemBean;
import com.teldelio.user.utils.PopupMenuHelper;

class CourseItemClickListener implements View.OnClickListener {
    final CourseEditActivity activity;
    final CourseGroupItemBean item;
    final TextView textView;
    CourseItemClickListener(CourseEditActivity activity,CourseGroupItemBean item,TextView textView) {
        this.activity = activity;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // 资源类型为8时不弹出选择
        if (item != null && "8".equals(item.getResourseType())) {
            return;
        }
        // The SecondsPickCallback holds this listener, which gives it access to item, textView and
        // activity when a choice is made.
        PopupMenuHelper.getInstance().showPopup(textView, activity.timeOptions, new SecondsPickCallback(this));
    }
}
