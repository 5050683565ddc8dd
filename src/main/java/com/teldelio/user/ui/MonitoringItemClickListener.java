package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.MessageSender;

/**
 * A question of the list tapped: the robot asks it, and the row stays selected.
 */
class MonitoringItemClickListener implements AdapterView.OnItemClickListener {
    final MonitoringActivity activity;

    MonitoringItemClickListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.highlightSelected = true;
        activity.questionAdapter.notifyDataSetChanged();
        MessageSender.sendOrderMessageWithCallback("order_robotsay", activity.questionList.get(position).getQuestionname(),
                activity.peerName, new SendMessageCallback(this));
    }
}
