/*
 * Handles a tap on an album track: logs the tapped item's title and getPlayUrl64 value, sends that
 * one track to activity.hxUsername as a JSON play order, then resets the adapter to
 * activity.tracks.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

import java.util.Arrays;

class AlbumTrackItemClickListener implements AdapterView.OnItemClickListener {
    final AmuseAlbumDetailActivity activity;
    AlbumTrackItemClickListener(AmuseAlbumDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        LogUtils.error(BaseActivity.tag,"点击了--->"+
                activity.adapter.getItem(position).getTrackTitle()+"----->"+
                activity.adapter.getItem(position).getPlayUrl64());
        // The message carries only the tapped item, wrapped in a one-element list, and
        // ThreadCallback receives the send result.
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info_json",
                JsonUtils.buildXmlyAudioMessage(Arrays.asList(activity.adapter.getItem(position))), activity.hxUsername, new ThreadCallback(this));
        activity.adapter.setItems(activity.tracks);
    }
}
