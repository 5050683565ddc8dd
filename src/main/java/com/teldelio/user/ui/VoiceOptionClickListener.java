/*
 * Applies a voice picked from the popup. It copies the chosen option's text into the target view
 * and the voice name label, looks up its preset index, loads that preset's speed and tone into the
 * labels and seek bars, then closes the popup.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

class VoiceOptionClickListener implements View.OnClickListener{
    final TextView targetView;
    final TextView sourceView;
    final RobotVoiceActivity activity;
    VoiceOptionClickListener(RobotVoiceActivity activity, TextView targetView, TextView sourceView) {
        this.activity = activity;
        this.targetView = targetView;
        this.sourceView = sourceView;
    }

    @Override
    public void onClick(View v) {
        targetView.setText(sourceView.getText().toString());
        activity.voiceNameView.setText(sourceView.getText().toString());
        activity.voiceName = activity.voiceNameView.getText().toString();
        // getPresetIndex must return a valid index into presetSpeeds and presetVolumes, or the
        // array lookups below throw.
        activity.voiceIndex = activity.getPresetIndex(activity.voiceName);
        activity.speed = activity.presetSpeeds[activity.voiceIndex];
        activity.tone = activity.presetVolumes[activity.voiceIndex];
        activity.speedView.setText("语速：" + activity.speed);
        activity.speedSeekBar.setProgress(activity.speed);
        activity.toneView.setText("音调：" + activity.tone);
        activity.toneSeekBar.setProgress(activity.tone);
        activity.popupWindow.dismiss();
    }
}
