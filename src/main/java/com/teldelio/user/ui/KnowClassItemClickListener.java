/*
 * Opens the teaching-plan body screen with the activity's robot under "robot_obj"; the position
 * and id are ignored, so every row leads to the same screen.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//知识课程列表项点击监听器
class KnowClassItemClickListener implements AdapterView.OnItemClickListener {
    final IKnowClassListActivity activity;

    KnowClassItemClickListener(IKnowClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, TechPlanBodyActivity.class).putExtra("robot_obj", activity.robot));
    }
}
