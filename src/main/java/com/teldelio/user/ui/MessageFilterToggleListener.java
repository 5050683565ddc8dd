/*
 * Flips the clicked view's selected state on every click, so successive taps alternate selected
 * and not selected.
 */
package com.teldelio.user.ui;

import android.view.View;

class MessageFilterToggleListener implements View.OnClickListener {

    final MessageActivity activity;

    MessageFilterToggleListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
