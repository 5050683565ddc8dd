/*
 * List click handler for YFAudioListActivity. It wraps the clicked item in a one-element list,
 * builds an audio play message from it with JsonUtils, and sends it as
 * "robot_order_play_resource_info_json" to robotHxName.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;

import java.util.Arrays;

class YfAudioItemClickListener implements AdapterView.OnItemClickListener {

    final YFAudioListActivity activity;

    YfAudioItemClickListener(YFAudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info_json",
                JsonUtils.buildYfAudioMessage(Arrays.asList(activity.adapter.getItem(position))),
                activity.robotHxName, new SendUiCallback(this));
        // The adapter is reset to searchResultList right after the send call, without waiting for
        // SendUiCallback to report the result.
        activity.adapter.setData(activity.searchResultList);
    }
}
