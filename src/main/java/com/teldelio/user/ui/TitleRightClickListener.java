package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

/**
 * The title bar's right button lets the user pick a file to upload; the choice comes back to
 * UserResourceActivity.onActivityResult as request 1.
 */
class TitleRightClickListener implements NTitleBar.RightClickListener {
    final UserResourceActivity activity;

    TitleRightClickListener(UserResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 1);
    }
}
