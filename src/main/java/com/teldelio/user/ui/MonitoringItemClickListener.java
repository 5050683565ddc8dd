package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.MessageSender;

/**
 * A question of the list tapped: the robot asks it, and the row stays selected. A track of the
 * audio list tapped: the robot plays it.
 */
class MonitoringItemClickListener implements AdapterView.OnItemClickListener {
    final MonitoringActivity activity;

    MonitoringItemClickListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.lv_monitor_audio) {
            MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info",
                    "audio--" + ((VideoInfo) parent.getItemAtPosition(position)).getVpath(), activity.peerName,
                    new SendMessageCallback(this));
            return;
        }
        activity.selectedIndex = position;
        activity.highlightSelected = true;
        activity.questionAdapter.notifyDataSetChanged();
        MessageSender.sendOrderMessageWithCallback("order_robotsay", activity.questionList.get(position).getQuestionname(),
                activity.peerName, new SendMessageCallback(this));
    }
}
