/*
 * Click handler for one voice option in a popup. It copies the option's text into two name labels
 * and looks up that voice's preset index. It then loads the preset speed and tone into the
 * activity's fields, labels and seek bars, and closes the popup.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

class RobotVoiceOptionListener implements View.OnClickListener {

    final TextView nameView;
    final TextView optionView;
    final RobotVoiceActivity activity;

    RobotVoiceOptionListener(RobotVoiceActivity activity, TextView nameView, TextView optionView) {
        this.activity = activity;
        this.nameView = nameView;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View v) {
        this.nameView.setText(optionView.getText().toString());
        activity.voiceNameView.setText(optionView.getText().toString());
        // The name is read back from the label, so the lookup key is exactly the text that is
        // displayed.
        activity.voiceName = activity.voiceNameView.getText().toString();
        activity.voiceIndex = activity.getPresetIndex(activity.voiceName);
        // Speed and tone come from parallel preset arrays read at the same voiceIndex, so
        // getPresetIndex must return an index within both arrays.
        activity.speed = activity.presetSpeeds[activity.voiceIndex];
        activity.tone = activity.presetVolumes[activity.voiceIndex];
        activity.speedView.setText("语速：" + activity.speed);
        activity.speedSeekBar.setProgress(activity.speed);
        activity.toneView.setText("音调：" + activity.tone);
        activity.toneSeekBar.setProgress(activity.tone);
        activity.popupWindow.dismiss();
    }
}
