package com.teldelio.user.ui;

import android.content.DialogInterface;

import com.teldelio.user.utils.MessageSender;

class ResourceDeleteDialogListener2 implements DialogInterface.OnClickListener {

    final UserResourceItemListener owner;
    final int position;

     ResourceDeleteDialogListener2(UserResourceItemListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the command is sent.
        dialog.dismiss();
        // position must still index the same item when confirmed. The payload is type--url--0,
        // so "audio" and "a.mp3" give "audio--a.mp3--0".
        MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info", (owner.activity.filterKey) + "--" + owner.activity.adapter.getItem(position).getUser_url() + "--0", owner.activity.username, new TaskSendCallback(this));
    }
}
