/*
 * Writes the chosen popup entry into the anchor text view of the CourseSpinnerClickListener that
 * opened it, indexing the same operateTypes list the popup was built from.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

//选择器文本选择回调
class SpinnerTextCallback implements PopupMenuHelper.OnItemSelectListener {
    final CourseSpinnerClickListener listener;

    SpinnerTextCallback(CourseSpinnerClickListener listener) {this.listener = listener;}
    @Override
    public void onItemSelected(int position) {
        listener.anchor.setText(listener.activity.operateTypes.get(position));
    }
}
