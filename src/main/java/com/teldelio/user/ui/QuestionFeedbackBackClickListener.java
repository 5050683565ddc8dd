/*
 * Handles the feedback screen's back control by calling saveDraft with false. Nothing else is done
 * here, so any further behaviour comes from saveDraft.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 返回键点击监听
 */
class QuestionFeedbackBackClickListener implements NTitleBarV2.LeftClickListener {

    final QuestionFeedbackActivity activity;

    QuestionFeedbackBackClickListener(QuestionFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDraft(false);
    }
}
