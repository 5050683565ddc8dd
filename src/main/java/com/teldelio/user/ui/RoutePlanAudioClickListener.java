package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

class RoutePlanAudioClickListener implements View.OnClickListener {
    final RoutePlanOldActivity activity;

    RoutePlanAudioClickListener(RoutePlanOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the audio picker for this robot; its result comes back with request code 10.
        activity.startActivityForResult(new Intent(activity, AudioActivity.class).putExtra("username", activity.robot.getHxusername()).putExtra("type", "audios").putExtra("typeNumber", "0").putExtra("needBack", 1), 10);
    }
}
