/*
 * Watches one input on the email binding screen: each edit clears the toast text, and after each
 * change the next button's enabled state is worked out again.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class EmailBindTextWatcher implements TextWatcher {
    final EmailBindActivity activity;

    EmailBindTextWatcher(EmailBindActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // Next is enabled only when both the watched text and the email field are non-empty, so
        // clearing either one disables it.
        this.activity.nextButton.setEnabled(s.length() > 0 && this.activity.emailEdit.getText().length() > 0);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.toastView.setText("");
    }
}
