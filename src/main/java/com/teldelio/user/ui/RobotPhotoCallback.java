/*
 * Handles the photo request for one robot in RobotsActivity. A non-empty result is cached in
 * UserPrefs under "egg_acc" plus the robot's egg id, and any result is loaded into photoView
 * through Picasso. Errors are only logged.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class RobotPhotoCallback implements BaseActivity.RequestCallback {
  final RobotsActivity activity;
  final NRobotBean robot;
  final ImageView photoView;

  RobotPhotoCallback(final RobotsActivity activity, final NRobotBean robot, final ImageView photoView) {
    this.activity = activity;
    this.robot = robot;
    this.photoView = photoView;
  }

  @Override
  public void onSuccess(final String data, final String msg, final String state) {
    LogUtils.error(BaseActivity.tag, "data==" + data);
    if (!TextUtils.isEmpty(data)) {
      UserPrefs.getInstance().putValue("egg_acc" + robot.getEggid(), data);
    }
    // load the robot photo into the view
    final RequestCreator creator = Picasso.get().load(TextUtils.isEmpty(data) ? null : data);
    creator.placeholder(R.drawable.image_mr_loading);
    creator.error(R.drawable.image_mr_loading);
    creator.into(photoView);
  }

  @Override
  public void onError(final String error) {
    LogUtils.error(BaseActivity.tag, "err==" + error);
  }
}
