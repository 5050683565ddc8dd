/*
 * Restores a plain look when tapped: the layout gets a white background, the title view is hidden
 * and its text is moved into the content view.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.R;

/**
 * 背景重置点击监听
 */
class BackgroundResetClickListener implements View.OnClickListener {

    final UserInfoActivity activity;
    final RelativeLayout layout;
    final TextView titleView;
    final TextView contentView;

    BackgroundResetClickListener(UserInfoActivity activity, RelativeLayout layout, TextView titleView, TextView contentView) {
        this.activity = activity;
        this.layout = layout;
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        layout.setBackground(activity.getResources().getDrawable(R.color.white));
        titleView.setVisibility(View.GONE);
        // Hiding the title only changes its visibility, so its text is still there to copy, and
        // the content view ends up showing the former title.
        contentView.setText(titleView.getText().toString());
    }
}
