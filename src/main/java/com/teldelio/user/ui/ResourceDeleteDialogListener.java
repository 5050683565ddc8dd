package com.teldelio.user.ui;

import android.content.DialogInterface;

import com.teldelio.user.utils.MessageSender;

class ResourceDeleteDialogListener implements DialogInterface.OnClickListener{
    final UserResourceItemListener owner;
    final int position;

    ResourceDeleteDialogListener(UserResourceItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The payload is three fields joined by "--", with the resource's user URL second and "1"
        // last. position must still be a valid index in the adapter.
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info",
                owner.activity.filterKey+"--"+owner.activity.adapter.getItem(position).getUser_url()+"--1", owner.activity.username, new ResourcePlayCallback(this));
    }
}
