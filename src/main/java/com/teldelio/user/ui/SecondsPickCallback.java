package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

class SecondsPickCallback implements PopupMenuHelper.OnItemSelectListener {
    final CourseItemClickListener owner;

    SecondsPickCallback(CourseItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int position) {
        // Shows the chosen timeOptions entry with the "秒" (seconds) suffix appended.
        this.owner.textView.setText(this.owner.activity.timeOptions.get(position) + "秒");
    }
}
