/*
 * Opens the detail screen for the tapped advice entry, passing the robot, the entry's advice id as
 * reportId, and its title.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PsychoanalyticItemClickListener implements AdapterView.OnItemClickListener {
    final PsychoanalyticListActivity activity;

    PsychoanalyticItemClickListener(PsychoanalyticListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adviceList directly, so that list must match the adapter's order and
        // size.
        activity.startActivity(new Intent(activity, PsychoanalyticDetailActivity.class).putExtra("robot_obj", activity.robot).putExtra("reportId", activity.adviceList.get(position).getAdviceid()).putExtra("title", activity.adviceList.get(position).getTitle()));
    }
}
