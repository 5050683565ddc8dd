/*
 * Turns a swipe-delete on a quick phrase row into a confirmation dialog. Only the confirm
 * callback, built with the row position, removes the item, and no callback is passed for cancel.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.view.SwipeDeleteListView;

class CourseRandomDeleteListener implements SwipeDeleteListView.OnDeleteListener {
    final CourseRandomTextActivity activity;

    CourseRandomDeleteListener(CourseRandomTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        DialogUtils.showCustomConfirmDialog(activity, "", "确定删除该条快捷语吗?", "", new ItemRemoveCallback(this,position), null);
    }
}
