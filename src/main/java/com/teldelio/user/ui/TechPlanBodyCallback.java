/*
 * Closes the progress dialog after a message send. On success the activity finishes only when type
 * is "0", while any error finishes it.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class TechPlanBodyCallback implements MessageSender.MessageSendListener {
    final TechPlanBodyActivity activity;
    final String type;

    TechPlanBodyCallback(TechPlanBodyActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        activity.dismissProgressDialog();
        // Any other type, including null, keeps the activity open after success.
        if ("0".equals(type)) {
            activity.finish();
        }
    }

    @Override
    public void onError(int code, String error) {
        activity.dismissProgressDialog();
        activity.finish();
    }
}
