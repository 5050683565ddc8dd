/*
 * Clears the password hint and the top prompt on an NRegisterActivity whenever the watched text
 * changes. It also hides the hint so that it takes no layout space until something sets it again.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearOnTextChangeWatcher2 implements TextWatcher {

    /**
     * Runs on every edit, deletions included. The two empty callbacks are only there to complete
     * the TextWatcher interface.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.pwdHintText.setText("");
        activity.pwdHintText.setVisibility(View.GONE);
        activity.topPromptText.setText("");
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(Editable s) {
    }

    ClearOnTextChangeWatcher2(NRegisterActivity activity) {
        this.activity = activity;
    }

    final NRegisterActivity activity;
}
