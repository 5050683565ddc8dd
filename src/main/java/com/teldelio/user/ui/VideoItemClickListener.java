/*
 * Handles a tap on a video in the list by logging the video's name and path and sending a
 * play-resource order for it to the activity's user. RobotCommandCallback handles the reply. The
 * adapter's items are then reset to the activity's video list.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * 监听视频item
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideosActivity activity;

    VideoItemClickListener(VideosActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error(BaseActivity.tag, "点击了==" + position + "名字==" + activity.videoAdapter.getItem(position).getVname()+ "，地址==" + activity.videoAdapter.getItem(position).getVpath());
        // The payload is "video--" followed by the path, so "/a.mp4" is sent as "video--/a.mp4".
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info", "video--" + activity.videoAdapter.getItem(position).getVpath(), activity.username,new RobotCommandCallback(this));
        activity.videoAdapter.setItems(activity.videoItems);
    }
}
