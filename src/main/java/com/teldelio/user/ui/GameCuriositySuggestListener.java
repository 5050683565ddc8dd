/*
 * Right title-bar button that opens GameSuggestActivity with the suggestion title and content
 * exactly as they read at the moment of the tap.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class GameCuriositySuggestListener implements NTitleBarV2.RightClickListener {
    final GameCuriosityActivity host;

    GameCuriositySuggestListener(GameCuriosityActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        GameSuggestActivity.start(host,
                host.suggestTitle.getText().toString(),
                host.suggestContent.getText().toString());
    }
}
