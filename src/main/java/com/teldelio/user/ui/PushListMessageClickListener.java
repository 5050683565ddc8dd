package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * Right button of the push list title bar; it opens MessageActivity.
 */
class PushListMessageClickListener implements NTitleBarV2.RightClickListener {
    final PushListActivity activity;

    PushListMessageClickListener(PushListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }
}
