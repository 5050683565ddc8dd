/*
 * Shows a seek bar's progress in the activity's speedText as a plain decimal number, so progress
 * 42 displays "42". Touch start and stop do nothing.
 */
package com.teldelio.user.ui;

import android.widget.SeekBar;

class CtrolTextSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final CtrolTextActivity activity;

    CtrolTextSeekBarListener(CtrolTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code update the text as well as user drags.
        activity.speedText.setText((new StringBuilder()).append(progress).toString());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
