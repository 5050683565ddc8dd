/*
 * Empties and hides both hint labels of the password screen as soon as the watched text changes,
 * so an old message vanishes while the user types; the before and after callbacks do nothing.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//文本清除字段监听器
class ClearFieldsTextWatcher implements TextWatcher {
    final NFixPsdActivity activity;

    ClearFieldsTextWatcher(NFixPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is cleared as well as hidden, so a label shown again later does not carry the
        // old message.
        activity.topHintText.setText("");
        activity.hintText.setText("");
        activity.topHintText.setVisibility(View.GONE);
        activity.hintText.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
