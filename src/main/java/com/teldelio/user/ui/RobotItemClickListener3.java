package com.teldelio.user.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;

/**
 * Click handler for a robot list item.
 */
class RobotItemClickListener3 implements View.OnClickListener {

    final RobotsOldActivity.RobotAdapter holder;
    final ViewHolder item;
    final RelativeLayout layout;

    RobotItemClickListener3(RobotsOldActivity.RobotAdapter holder, ViewHolder item, RelativeLayout layout) {
        this.holder = holder;
        this.item = item;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {

        // Selection does not happen here. It is handed to RobotSelectCallback, which is passed to
        // the shake animation.
        ImageUtils.shakeAnimate(view, new RobotSelectCallback(this));

    }
}
