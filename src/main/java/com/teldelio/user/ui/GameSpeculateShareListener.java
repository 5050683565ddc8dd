/*
 * Title-bar right-button handler that opens GameSuggestActivity with the current text of the
 * activity's suggestion title and content views, read at click time.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class GameSpeculateShareListener implements NTitleBarV2.RightClickListener {
    final GameSpeculateActivity activity;

    GameSpeculateShareListener(GameSpeculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GameSuggestActivity.start(activity, activity.suggestTitleView.getText().toString(),
                activity.suggestContentView.getText().toString());
    }
}
