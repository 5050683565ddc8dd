package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the hint text on any edit, so a stale message disappears once the user types.
 */
class ClearOnTextChangeWatcher implements TextWatcher {
    final NFixRobotPsdActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    ClearOnTextChangeWatcher(NFixRobotPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Runs for every change, including deletions and pasted text.
        this.activity.hintText.setText("");
    }
}
