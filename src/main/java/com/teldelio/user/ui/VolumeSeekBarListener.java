/*
 * Copies the seek bar position into the activity's volume and its label only when a touch ends.
 * Positions passed through while dragging never reach it.
 */
package com.teldelio.user.ui;

import android.widget.SeekBar;

class VolumeSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener {

    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.volume = seekBar.getProgress();
        // The label reads "音量：" followed by the volume value just stored.
        activity.volumeView.setText((new StringBuilder("音量：")).append(activity.volume).toString());
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    VolumeSeekBarListener(RobotVoiceActivity activity) {
        this.activity = activity;
    }

    final RobotVoiceActivity activity;
}
