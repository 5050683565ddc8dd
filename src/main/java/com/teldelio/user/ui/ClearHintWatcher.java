/*
 * Text watcher for NFixPsdActivity that empties and hides topHintText as soon as the input
 * changes, so any hint on screen disappears once the user edits.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearHintWatcher implements TextWatcher {
    final NFixPsdActivity activity;

    ClearHintWatcher(NFixPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // 输入变化时,清空并隐藏提示文案
        activity.topHintText.setText("");
        // GONE rather than INVISIBLE also frees the layout space the hint took up.
        activity.topHintText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
