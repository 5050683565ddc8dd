/*
 * When a track is tapped in NResourceClassifyActivity, sends its getPlayUrl64 URL, prefixed with
 * "audio--", as a robot_order_play_resource_info message to the robot's hxusername.
 * DeviceActionCallback receives the send result, and the adapter items are then reset to
 * displayedTracks.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class ResourceTrackItemClickListener implements AdapterView.OnItemClickListener {
  final NResourceClassifyActivity activity;

  ResourceTrackItemClickListener(final NResourceClassifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    LogUtils.error(BaseActivity.tag, "点击了--->" + activity.trackAdapter.getItem(position).getTrackTitle() + "----->" + activity.trackAdapter.getItem(position).getPlayUrl64());
    MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info", "audio--" + activity.trackAdapter.getItem(position).getPlayUrl64(), activity.robot.getHxusername(), new DeviceActionCallback(ResourceTrackItemClickListener.this));
    activity.trackAdapter.setItems(activity.displayedTracks);
  }
}
