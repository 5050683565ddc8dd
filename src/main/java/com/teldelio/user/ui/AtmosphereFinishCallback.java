/*
 * Closes the atmosphere screen once its server request succeeds. An error leaves the screen open
 * with nothing shown or logged.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class AtmosphereFinishCallback implements BaseActivity.RequestCallback2 {

    AtmosphereFinishCallback(AtmosphereActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.finish();
    }

    @Override
    public void onError(String msg) {
    }

    final AtmosphereActivity activity;
}
