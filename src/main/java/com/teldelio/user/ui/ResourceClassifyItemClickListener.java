/*
 * Sends the tapped track's 64 playback URL to the robot as a play-resource order, then resets the
 * adapter to the fragment's track list.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.ximalaya.ting.android.opensdk.model.track.Track;

class ResourceClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceClassifyFragment fragment;

    ResourceClassifyItemClickListener(ResourceClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Track track = fragment.trackAdapter.getItem(position);

        LogUtils.error(ResourceClassifyFragment.logTag, "点击了---》" + track.getTrackTitle());
        // The payload is "audio--" followed by the URL and is sent to the fragment's hxUsername.
        // The send result goes to a SendResultCallback3 built around this listener.
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info", "audio--" + track.getPlayUrl64(), fragment.hxUsername, new SendResultCallback3(this));
        fragment.trackAdapter.setItems(fragment.trackList);
    }
}
