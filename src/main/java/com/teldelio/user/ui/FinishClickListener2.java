/*
 * Click listener that finishes RoutePlanActivity and holds no state beyond that activity
 * reference.
 */
package com.teldelio.user.ui;

import android.view.View;

// 关闭页面
class FinishClickListener2 implements View.OnClickListener {
    final RoutePlanActivity activity;

    FinishClickListener2(RoutePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
