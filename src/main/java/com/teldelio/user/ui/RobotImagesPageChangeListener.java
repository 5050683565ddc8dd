package com.teldelio.user.ui;

import android.support.v4.view.ViewPager;

class RobotImagesPageChangeListener implements ViewPager.OnPageChangeListener {
    final RobotImagesShowActivity activity;

    RobotImagesPageChangeListener(RobotImagesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity. position = arg0;
        // Position is zero-based and the label one-based, e.g. page 0 of 5 albums shows "1/5".
        activity.positionText.setText((arg0 + 1) + "/" + activity.albumList.size());
    }
}
