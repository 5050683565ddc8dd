/*
 * Opens the suggestion detail through GameSuggestActivity.start when the title bar's right control
 * is clicked. It passes the text currently shown in the activity's suggestion title and content
 * views.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 点击跳转建议详情
 */
class GameSuggestClickListener implements NTitleBarV2.RightClickListener {
    final GamePlayEmotionActivity activity;

    GameSuggestClickListener(GamePlayEmotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GameSuggestActivity.start(this.activity, activity.suggestTitleView.getText().toString()
                , activity.suggestContentView.getText().toString());
    }
}
