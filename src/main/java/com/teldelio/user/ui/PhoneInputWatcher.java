/*
 * Watches the phone number field on the registration screen and enables the next button only while
 * the text is exactly 11 characters long.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneInputWatcher implements TextWatcher {
    final NRegisterActivity registerActivity;

    PhoneInputWatcher(NRegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean enabled = false;
        // Length alone decides: 10 or 12 characters keep the button disabled, and the content is
        // not checked for digits.
        if (editable.length() == 11)
            enabled = true;
        registerActivity.phoneNextButton.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE, so the prompt is hidden on every edit but keeps its layout space.
        registerActivity.promptText.setVisibility(View.INVISIBLE);
    }
}
