/*
 * Dialog button handler that asks the robot to play one GIF resource. It builds an image/GIF
 * message from the name of the adapter item at the stored position, with the fixed value "3", and
 * sends it as a "robot_order_play_resource_info_json" order to the activity's username.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;


class ResourcePlayClickListener implements DialogInterface.OnClickListener {

    final int position;
    final GifItemClickListener listener;

    ResourcePlayClickListener(GifItemClickListener listener, int position){

        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The item is looked up when the button is clicked, not when the dialog was built, so the
        // stored position must still be valid in the adapter at that moment.
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info_json", JsonUtils.buildImageGifMessage(listener.activity.adapter.getItem(position).getName(), "3"), listener.activity.username, new UiResultCallback(this));

    }
}
