/*
 * The activity's tone is read from the seek bar only when the user lets go of it, then shown in
 * the tone label; for example, progress 7 shows 音调：7. Changes made while dragging are ignored.
 */
package com.teldelio.user.ui;

import android.widget.SeekBar;

class RobotVoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final RobotVoiceActivity activity;

        RobotVoiceSeekBarListener(RobotVoiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            activity.tone = seekBar.getProgress();
            activity.toneView.setText("音调：" + activity.tone);
        }
    }
