package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

/**
 * Writes the picked duration option, followed by the seconds character, into the image row's
 * time label; an option "10" shows "10秒".
 */
class CountdownSecondsListener implements PopupMenuHelper.OnItemSelectListener {
    final DramaEditImageClickListener host;

    CountdownSecondsListener(DramaEditImageClickListener host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(int position) {
        host.view.setText(host.activity.durationOptions.get(position) + "秒");
    }
}
