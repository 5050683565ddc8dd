/*
 * Applies a voice clicked in the popup by copying its text to the voice name label, loading preset
 * speed and tone into the labels and seek bars, then closing the popup.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

class VoicePresetClickListener implements View.OnClickListener{
    final TextView view;
    final RobotVoiceActivity activity;
    VoicePresetClickListener(RobotVoiceActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.voiceNameView.setText(view.getText().toString());
        activity.voiceName = activity.voiceNameView.getText().toString();
        // The index is fixed, so every view wired to this listener gets the values at position 2,
        // whatever name was clicked. Both arrays need at least three entries.
        activity.voiceIndex = 2;
        activity.speed = activity.presetSpeeds[activity.voiceIndex];
        activity.tone = activity.presetVolumes[activity.voiceIndex];
        activity.speedView.setText("语速：" + activity.speed);
        activity.speedSeekBar.setProgress(activity.speed);
        activity.toneView.setText("音调：" + activity.tone);
        activity.toneSeekBar.setProgress(activity.tone);
        activity.popupWindow.dismiss();
    }
}
