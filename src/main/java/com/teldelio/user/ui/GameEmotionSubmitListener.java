/*
 * Right title-bar button handler for GameEmotionActivity that passes the current text of
 * suggestTitle and suggestContent to GameSuggestActivity.start. Both fields are read at click
 * time, and empty text is passed on as is.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class GameEmotionSubmitListener implements NTitleBar.RightClickListener {
    final GameEmotionActivity activity;

    GameEmotionSubmitListener(GameEmotionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        GameSuggestActivity.start(activity, activity.suggestTitle.getText().toString(), activity.suggestContent.getText().toString());
    }
}
