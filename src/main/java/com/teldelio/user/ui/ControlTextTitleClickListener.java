package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class ControlTextTitleClickListener implements NTitleBarV2.LeftClickListener {
    final ControlTextActivity activity;

    ControlTextTitleClickListener(ControlTextActivity ControlTextActivity) {
        super();
        activity = ControlTextActivity;
    }

    @Override
	public void onClick(View view) {
        activity.exit();
    }
}
