package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

class CountdownListener implements PopupMenuHelper.OnItemSelectListener {
    final TimePickClickListener owner;
    CountdownListener(TimePickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int index) {
        // index must lie within durationOptions, whose entries are cast to String. The label adds
        // the "秒" suffix.
        String selected = owner.activity.durationOptions.get(index);
        owner.secondsView.setText(selected + "秒");
    }
}
