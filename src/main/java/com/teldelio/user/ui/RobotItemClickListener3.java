/*
 * Click handler for a robot list row. It plays a shake animation on the clicked view through
 * ImageUtils and passes RobotSelectCallback, built from this listener, so the callback can reach
 * the adapter, viewHolder and layout.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;

class RobotItemClickListener3 implements View.OnClickListener {

    final RobotsOldActivity.RobotAdapter adapter;
    final ViewHolder viewHolder;
    final RelativeLayout layout;

    RobotItemClickListener3(RobotsOldActivity.RobotAdapter adapter, ViewHolder viewHolder, RelativeLayout layout) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {

        ImageUtils.shakeAnimate(view, new RobotSelectCallback(this));

    }
}
