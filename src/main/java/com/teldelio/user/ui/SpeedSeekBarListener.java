/*
 * Passes each new seek bar progress value straight to directionView as its speed, whether or not
 * the user caused the change; the touch start and stop events are ignored.
 */
package com.teldelio.user.ui;

import android.widget.SeekBar;

class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final NetCtrolNoScreenActivity activity;

    SpeedSeekBarListener(NetCtrolNoScreenActivity activity) {
        this.activity = activity;
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        activity.directionView.setSpeed(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
