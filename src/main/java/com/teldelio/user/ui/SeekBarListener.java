/*
 * Mirrors the seek bar's progress into the activity's speed text on every change. The fromUser
 * flag is ignored, so changes made in code are shown too. The start and stop touch hooks do
 * nothing.
 */
package com.teldelio.user.ui;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NetCtrolNoScreenActivity activity;

    SeekBarListener(NetCtrolNoScreenActivity netCtrolNoScreenActivity) {
        this.activity = netCtrolNoScreenActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.speedText.setText(progress+"");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
