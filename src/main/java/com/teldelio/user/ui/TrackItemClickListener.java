/*
 * Plays a tapped search result on the remote device. It sends an order message to username, with
 * ClassifyCallback handling the send result, then resets the adapter to results.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

class TrackItemClickListener implements AdapterView.OnItemClickListener {

    final NShowSearchResultActivity activity;

    TrackItemClickListener(NShowSearchResultActivity nShowSearchResultActivity) {
        this.activity = nShowSearchResultActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error("TAG", "点击了--->" + activity.adapter.getItem(position).getTrackTitle() + "----->" + activity.adapter.getItem(position).getPlayUrl64());
        // The payload is "audio--" followed by getPlayUrl64, so "a.mp3" gives "audio--a.mp3".
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info", "audio--" + activity.adapter.getItem(position).getPlayUrl64(), activity.username, new ClassifyCallback(this));
        activity.adapter.setData(activity.results);
    }
}
