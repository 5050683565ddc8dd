/*
 * Caps the speed typed into the route plan's speed field at 60.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.teldelio.user.common.StringUtils;

class SpeedLimitTextWatcher implements TextWatcher {
    final RoutePlanActivity activity;

    SpeedLimitTextWatcher(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.spInput.getText() != null && StringUtils.isNotEmpty(activity.spInput.getText().toString())) {
            // parseInt throws on input that is not a plain integer, such as a value beyond int
            // range.
            int speed = Integer.parseInt(activity.spInput.getText().toString());
            if (speed > 60) {
                // Values above 60, such as 75, are replaced by "60" with the cursor after its two
                // digits, and a toast states the limit. Setting the text runs this watcher again,
                // which then sees 60 and stops.
                activity.spInput.setText("60");
                activity.spInput.setSelection(2);
                activity.showToastMessage("速度最大60cm/s");
            }
        }
    }
}
