/*
 * Writes the startTypes entry at the chosen popup position into the text view held by its
 * TimePickerClickListener.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.PopupMenuHelper;

class TimeSelectCallback implements PopupMenuHelper.OnItemSelectListener {
    final TimePickerClickListener listener;

    TimeSelectCallback(TimePickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int position) {
        this.listener.view.setText(this.listener.activity.startTypes.get(position));
    }
}
