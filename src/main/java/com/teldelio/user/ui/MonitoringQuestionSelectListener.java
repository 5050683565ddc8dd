/*
 * When a question category is picked in the first spinner, loads that category's sub-categories
 * into the second spinner.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

/**
 * 问题分类选择监听。
 */
class MonitoringQuestionSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

    final MonitoringActivity activity;

    MonitoringQuestionSelectListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error(MonitoringActivity.TAG, "sp_monitor_ques点击了------>" + position);
        // Hides the v_line divider inside the selected item's view.
        view.findViewById(R.id.v_line).setVisibility(View.GONE);
        activity.secondTypes = activity.questionTypes.get(position).getData_sub();
        // A null or empty sub-list leaves secondTypeAdapter and secondTypeSpinner unchanged,
        // although secondTypes is still overwritten.
        if (activity.secondTypes != null && activity.secondTypes.size() > 0) {
            activity.secondTypeAdapter.setItems(activity.secondTypes);
            activity.secondTypeSpinner.setAdapter(activity.secondTypeAdapter);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
