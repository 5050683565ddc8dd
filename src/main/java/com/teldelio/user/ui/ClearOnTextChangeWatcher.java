/*
 * Clears the activity's hint text on every text change, so a message shown for earlier input goes
 * away as soon as the user types; the before and after hooks do nothing.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ClearOnTextChangeWatcher implements TextWatcher {
    final NFixRobotPsdActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    ClearOnTextChangeWatcher(NFixRobotPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.hintText.setText("");
    }
}
