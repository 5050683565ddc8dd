/*
 * Opens GameSuggestActivity from the title bar's right button, passing the texts of suggestTitle
 * and suggestContent as they are at the moment of the click.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class GameSuggestClickListener2
        implements NTitleBar.RightClickListener {

    final GameCtrlTwoActivity activity;

    GameSuggestClickListener2(GameCtrlTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameSuggestActivity.start(this.activity, this.activity.suggestTitle.getText().toString(), this.activity.suggestContent.getText().toString());
    }
}
