/*
 * Text watcher for NRegisterActivity that clears the password hint and the top prompt as soon as
 * the watched field's text changes.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearOnChangeWatcher implements TextWatcher {
    final NRegisterActivity activity;

    ClearOnChangeWatcher(NRegisterActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on every edit, deletions included; GONE also removes the hint's layout space until
     * other code shows it again.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.pwdHintText.setText("");
        activity.pwdHintText.setVisibility(View.GONE);
        activity.topPromptText.setText("");
    }
}
