/*
 * Sends the robot a play-resource order for the selected emotion's image URL, as "image--<url>",
 * with a callback for the send result.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class RobotOrderPlayRunnable implements Runnable {
    final DelayedTaskRunnable holder;

    RobotOrderPlayRunnable(DelayedTaskRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The spinner's selected position indexes the emotions list directly, so some item must be
        // selected.
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info", "image"+"--"+holder.task.owner.activity.emotions.get(holder.task.owner.activity.emotionSpinner.getSelectedItemPosition()).getImageUrl(), holder.task.owner.activity.robot.getHxusername(),
                new SendResultCallback2(this));

    }
}
