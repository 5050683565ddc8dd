/*
 * Fills the route-step editor of RoutePlanOldActivity when an item is chosen in its AdapterView.
 * The chosen entry of activity.steps supplies the value, width and height texts and a unit hint.
 * Its unit type then chooses the suffix label, the unit name and the icon.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;

class RoutePlanItemSelectListener implements AdapterView.OnItemSelectedListener {

    // 外部类的引用
    final RoutePlanOldActivity activity;

    RoutePlanItemSelectListener(RoutePlanOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int which, long id) {
        // which indexes activity.steps, so that list must hold the same items in the same order as
        // the adapter.
        activity.timeInput.setText(activity.steps.get(which).getValue() + "");
        activity.timeInput.setHint(activity.steps.get(which).getUnitType());
        activity.spInput.setText(activity.steps.get(which).getWidth() + "");
        activity.epInput.setText(activity.steps.get(which).getHeight() + "");
        // 单位设置
        int bgResId = R.drawable.icon_run_distance;
        String suffix = "厘米";
        String unit = "距离";
        // 角度 gives 度 with the angle icon and 时间 gives 秒 with the time icon. 距离 and any other value
        // keep the defaults: 厘米, 距离 and the distance icon.
        switch (activity.steps.get(which).getUnitType()) {
            case "角度":
                bgResId = R.drawable.icon_run_angle;
                suffix = "度";
                unit = "角度";
                break;
            case "时间":
                bgResId = R.drawable.icon_run_time;
                suffix = "秒";
                unit = "时间";
                break;
            case "距离":
                break;
        }
        activity.runDistance.setText(suffix);
        activity.unitIntro.setText(unit);
        activity.iconIntro.setImageResource(bgResId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
