/*
 * On each spinner selection, plays the audio for that position and loads the step's value, width
 * and height into the inputs, using the step's unit type as the time input's hint. The unit type
 * then picks the label and unit shown beside the value.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

//航线规划单位选择监听器
class RoutePlanUnitSelectedListener implements AdapterView.OnItemSelectedListener {
    final RoutePlanActivity activity;

    RoutePlanUnitSelectedListener(RoutePlanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.playAudio(position);
        activity.timeInput.setText("" + activity.steps.get(position).getValue());
        activity.timeInput.setHint(activity.steps.get(position).getUnitType());
        activity.spInput.setText("" + activity.steps.get(position).getWidth());
        activity.epInput.setText("" + activity.steps.get(position).getHeight());
        // These defaults cover any unit type the switch does not list, so an unknown type shows
        // distance in centimetres.
        String intro = "距离";
        String unit = "厘米";
        // A string switch throws NullPointerException on null, so every step needs a non-null unit
        // type; for example "角度" gives the angle label with degrees.
        switch(activity.steps.get(position).getUnitType()) {
            case "时间":
                intro = "时间";
                unit = "秒";
                break;
            case "角度":
                intro = "角度";
                unit = "度";
                break;
            case "距离":
                intro = "距离";
                unit = "厘米";
                break;
        }
        activity.runDistance.setText(unit);
        activity.unitIntro.setText(intro);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
