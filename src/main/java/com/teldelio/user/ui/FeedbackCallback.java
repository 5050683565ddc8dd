/*
 * Handles the reply to QuestionFeedbackActivity's feedback request. On success it shows the
 * success message as a toast and calls saveDraft(true) on the activity. onError leaves the screen
 * unchanged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class FeedbackCallback implements BaseActivity.RequestCallback {
    final QuestionFeedbackActivity activity;

    FeedbackCallback(QuestionFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseInfo, String successMsg, String state) {
        activity.showToastMessage(successMsg);
        activity.saveDraft(true);
    }

    @Override
    public void onError(String errorInfo) {

    }
}
