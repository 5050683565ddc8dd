/*
 * Turns a member row into a delete confirmation. It rewrites the title and subtitle as a prompt
 * and asks the activity to animate the row's layouts, then gives the confirm button a new
 * listener.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.adapter.ViewHolder;

class MembersDeleteClickListener implements View.OnClickListener {
    final MembersActivity.MembersAdapter adapter;
    final TextView title;
    final TextView subtitle;
    final RelativeLayout topLayout;
    final RelativeLayout bottomLayout;
    final LinearLayout layout;
    final Button button;
    final ViewHolder holder;

    MembersDeleteClickListener(MembersActivity.MembersAdapter adapter, TextView title, TextView subtitle, RelativeLayout topLayout, RelativeLayout bottomLayout, LinearLayout layout, Button button, ViewHolder holder) {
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
        title.setText("是否删除此用户");
        subtitle.setText("删除用户之后,该用户将无法控制此蛋壳");
        adapter.activity.animateDelete(topLayout, bottomLayout, layout);
        // A new listener is built on each click around this object and the clicked view, replacing
        // any listener the button had. Through it, the confirm step reaches this row's layouts,
        // holder and view.
        button.setOnClickListener(new MembersTabClickListener(this, v));
    }
}
