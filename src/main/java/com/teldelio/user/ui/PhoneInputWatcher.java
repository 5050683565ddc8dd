package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneInputWatcher implements TextWatcher {
    final NRegisterActivity registerActivity;

    PhoneInputWatcher(NRegisterActivity nregisteractivity) {
        registerActivity = nregisteractivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean flag = false;
        // The Next button is enabled only at exactly 11 characters. Only the length is checked,
        // not the content.
        if (editable.length() == 11)
            flag = true;
        registerActivity.phoneNextButton.setEnabled(flag);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // 4 is View.INVISIBLE, so the prompt is hidden on every edit but keeps its layout space.
        registerActivity.promptText.setVisibility(4);
    }
}
