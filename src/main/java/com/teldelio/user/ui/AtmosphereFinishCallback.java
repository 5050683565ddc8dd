package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class AtmosphereFinishCallback implements BaseActivity.RequestCallback2 {

    AtmosphereFinishCallback(AtmosphereActivity atmosphereactivity) {
        activity = atmosphereactivity;
    }

    @Override
    public void onSuccess(String s, String s1, String s2) {
        // The screen closes only when the request succeeds. On error it stays open.
        activity.finish();
    }

    @Override
    public void onError(String s) {
    }

    final AtmosphereActivity activity;
}
