/*
 * Both selection callbacks are empty, so picking or clearing a check method changes no screen
 * state and sends no request.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

// 检查方式的选择：所选的值在保存时从 Spinner 读出
class PlanHomeworkSelectListener implements AdapterView.OnItemSelectedListener {
    final PlanHomeworkEditActivity activity;

    PlanHomeworkSelectListener(PlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
