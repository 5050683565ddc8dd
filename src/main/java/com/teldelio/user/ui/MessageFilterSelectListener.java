/*
 * Flips the clicked view's selected state on every click, so each tap switches it between selected
 * and not selected.
 */
package com.teldelio.user.ui;

import android.view.View;

class MessageFilterSelectListener implements View.OnClickListener {

    final MessageActivity activity;

    MessageFilterSelectListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
    }
}
