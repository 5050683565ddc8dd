/*
 * Clears the registration screen's toastText whenever the watched field changes, so an old message
 * vanishes as soon as the user types. The before-change and after-change hooks do nothing.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {
    final NRegisterActivity activity;

    ClearTextWatcher(NRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on each change, including deletions, so any edit clears the message.
        activity.toastText.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
