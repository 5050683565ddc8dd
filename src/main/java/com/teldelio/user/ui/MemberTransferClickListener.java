package com.teldelio.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.adapter.ViewHolder;

/**
 * Turns a member row into a confirmation of making that member the robot's owner: it swaps both
 * texts, animates the three layouts and rebinds the button to the transfer.
 */
class MemberTransferClickListener implements View.OnClickListener {
    final MembersActivity.MembersAdapter adapter;
    final TextView title;
    final TextView subtitle;
    final RelativeLayout topLayout;
    final RelativeLayout bottomLayout;
    final LinearLayout layout;
    final Button button;
    final ViewHolder holder;

    MemberTransferClickListener(MembersActivity.MembersAdapter adapter, TextView title, TextView subtitle, RelativeLayout topLayout, RelativeLayout bottomLayout, LinearLayout layout, Button button, ViewHolder holder) {
        this.adapter = adapter;
        this.title = title;
        this.subtitle = subtitle;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.layout = layout;
        this.button = button;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        title.setText("是否将主人身份转给此用户");
        subtitle.setText("转让之后,您将成为普通成员");
        adapter.activity.animateDelete(topLayout, bottomLayout, layout);
        button.setOnClickListener(new MemberRoleSelectClickListener(this, v));
    }
}
