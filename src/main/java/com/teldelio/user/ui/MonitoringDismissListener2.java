package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.utils.UserPrefs;

/**
 * Click handler that closes the all-scene popup and stores the text typed into it under
 * MonitoringActivity.ALL_SCENE_KEY.
 */
class MonitoringDismissListener2 implements View.OnClickListener {
    final MonitoringActivity activity;
    final EditText input;

    MonitoringDismissListener2(MonitoringActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // 弹窗消失
        activity.sayAllScenePopup.dismiss();
        // Empty input leaves the saved value unchanged instead of writing an empty string.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            UserPrefs.getInstance().putValue(MonitoringActivity.ALL_SCENE_KEY, input.getText().toString());
        }
    }
}
