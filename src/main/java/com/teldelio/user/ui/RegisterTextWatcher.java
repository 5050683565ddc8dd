/*
 * Sets whether the SMS-code "next" button is enabled as the user types, based on
 * NRegisterActivity.registerType. Type 0 needs non-empty text and a checked agreement box. Types 1
 * and 2 need only non-empty text, and any other type leaves the button as it is.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterTextWatcher implements TextWatcher {
    final NRegisterActivity activity;

    RegisterTextWatcher(NRegisterActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        boolean enabled = false;
        if (this.activity.registerType == 0) {
            // The checkbox is read only when the text changes, so ticking it alone does not update
            // the button here.
            if (editable.length() > 0 && this.activity.agreeCheckBox.isChecked()) {
                enabled = true;
            }
            this.activity.smsCodeNextButton.setEnabled(enabled);
        } else if (this.activity.registerType == 1 || this.activity.registerType == 2) {
            if (editable.length() > 0) {
                enabled = true;
            }
            this.activity.smsCodeNextButton.setEnabled(enabled);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Any edit hides the top prompt and clears the message. View.INVISIBLE keeps the prompt's
        // layout space.
        this.activity.topPromptText.setVisibility(View.INVISIBLE);
        this.activity.toastText.setText("");
    }
}
