/*
 * Reacts to a run step being picked in the DanceEditActivity list. It plays that step's audio,
 * copies its amount, unit, rate and speed into the edit fields, and sets the unit label, caption
 * and icon from the step's unit.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;

class RunStepSelectedListener implements AdapterView.OnItemSelectedListener {
    final DanceEditActivity activity;

    RunStepSelectedListener(DanceEditActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.activity.playAudio(position);
        // speedEdit receives the rate and endPointEdit receives the speed, so each field maps to a
        // differently named getter.
        this.activity.timeEdit.setText("" + this.activity.runSteps.get(position).getAmount());
        // The unit text is also used as the hint of the amount field.
        this.activity.timeEdit.setHint(this.activity.runSteps.get(position).getUnit());
        this.activity.speedEdit.setText("" + this.activity.runSteps.get(position).getRate());
        this.activity.endPointEdit.setText("" + this.activity.runSteps.get(position).getSpeed());
        String unit = this.activity.runSteps.get(position).getUnit();
        // 距离 is the default for any other unit
        int iconRes = R.drawable.icon_run_distance;
        String unitText = "厘米";
        String introText = "距离";
        switch (unit) {
            // For example, unit "时间" shows the time icon, the label "秒" and the caption "时间".
            case "时间":
                iconRes = R.drawable.icon_run_time;
                unitText = "秒";
                introText = "时间";
                break;
            case "角度":
                iconRes = R.drawable.icon_run_angle;
                unitText = "度";
                introText = "角度";
                break;
            default:
                break;
        }

        this.activity.runDistance.setText(unitText);
        this.activity.unitIntro.setText(introText);
        this.activity.introIcon.setImageResource(iconRes);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
