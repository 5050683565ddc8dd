package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * When the title bar's right button is tapped, opens the game suggestion screen with the
 * activity's current suggestion title and content text.
 */
class CtrlTwoTitleRightListener implements NTitleBarV2.RightClickListener {
    final GamePlayCtrlTwoActivity activity;

    CtrlTwoTitleRightListener(GamePlayCtrlTwoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        GameSuggestActivity.start(this.activity, this.activity.suggestTitle.getText().toString(), this.activity.suggestContent.getText().toString());
    }
}
