/*
 * Spinner listener for EggActionActivity. Selecting a run step plays its audio, fills the time,
 * start and end inputs from that step's defaults, and labels the unit according to the step's unit
 * type.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {
    final EggActionActivity activity;

    UnitSpinnerListener(EggActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        activity.playAudio(position);

        // Every value is read from runSteps at the same position, so the spinner's items must line
        // up with runSteps.
        activity.timeInput.setText(activity.runSteps.get(position).getScale() + "");
        activity.timeInput.setHint(activity.runSteps.get(position).getUnitType());
        activity.startPointInput.setText(activity.runSteps.get(position).getDefaultStart() + "");
        activity.endPointInput.setText(activity.runSteps.get(position).getDefaultEnd() + "");

        // These defaults cover unit types the switch does not list, so any other type is shown as
        // 厘米 with 距离, the same as a distance step.
        String desc = "厘米";
        String unit = "距离";

        switch (activity.runSteps.get(position).getUnitType()) {
            case "时间":
                desc = "秒";
                unit = "时间";
                break;
            case "距离":
                desc = "厘米";
                unit = "距离";
                break;
            case "角度":
                desc = "度";
                unit = "角度";
                break;
        }

        activity.runDistanceText.setText(desc);
        activity.unitIntroText.setText(unit);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
