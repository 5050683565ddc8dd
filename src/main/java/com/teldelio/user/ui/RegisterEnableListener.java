/*
 * Enables the SMS code next button only during registration type 0, when both inputs hold text and
 * the box is checked.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class RegisterEnableListener implements CompoundButton.OnCheckedChangeListener {

    private final NRegisterActivity activity;

    RegisterEnableListener(NRegisterActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // For any other registration type the button state is left untouched.
        if (activity.registerType != 0) {
            return;
        }
        // Rechecks all three conditions on every toggle, so unchecking disables the button even
        // when both fields are filled.
        activity.smsCodeNextButton.setEnabled(
                activity.smsCodeInput.getText().length() > 0
                        && activity.regAccountInput.getText().length() > 0
                        && checked);
    }
}
