/*
 * A click listener built with an InstructionsPagerAdapter. Its onClick body is empty, so a click
 * has no effect.
 */
package com.teldelio.user.ui;

import android.view.View;

class PageImageClickListener implements View.OnClickListener {
    final InstructionsPagerAdapter holder;

    PageImageClickListener(InstructionsPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
