/*
 * Request callback for the account image. On success it caches the returned data string for the
 * robot and loads it into the account image view with Picasso. On error it only logs.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class RobotAccountUploadCallback implements BaseActivity.RequestCallback {
    final RobotAccountActivity activity;

    RobotAccountUploadCallback(RobotAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "data==" + data);
        if (!TextUtils.isEmpty(data)) {
            // The cache key is "egg_acc" followed by the robot's eggid. An empty response leaves
            // any earlier cached value in place.
            UserPrefs.getInstance().putValue("egg_acc" + activity.robot.getEggid(), data);
        }
        // An empty result loads null, which Picasso treats as no image. Placeholder and error
        // share the loading drawable, so the view shows that drawable whenever no image arrives.
        RequestCreator builder = Picasso.get().load(TextUtils.isEmpty(data) ? null : data);
        builder.placeholder(R.drawable.image_mr_loading);
        builder.error(R.drawable.image_mr_loading);
        builder.into(activity.accountImage);
    }

    @Override
    public void onError(String err) {
        LogUtils.error(BaseActivity.tag, "err==" + err);
    }
}
