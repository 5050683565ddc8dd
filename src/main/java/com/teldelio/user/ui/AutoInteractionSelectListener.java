/*
 * Shows the OptionCodes.moodTypes entry at the chosen popup position in the activity's natureView,
 * so the position must be a valid index of moodTypes.
 */
package com.teldelio.user.ui;

import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.utils.PopupMenuHelper;

class AutoInteractionSelectListener implements PopupMenuHelper.OnItemSelectListener {
    final AutoInteractionActivity activity;

    AutoInteractionSelectListener(AutoInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.natureView.setText(OptionCodes.moodTypes.get(position));
    }
}
