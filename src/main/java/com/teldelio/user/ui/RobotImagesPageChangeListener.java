/*
 * Keeps RobotImagesShowActivity's current position and its "n/total" label in step with the pager;
 * for example, selecting page index 0 of 12 images shows "1/12".
 */
package com.teldelio.user.ui;

import android.support.v4.view.ViewPager;

class RobotImagesPageChangeListener implements ViewPager.OnPageChangeListener {
    final RobotImagesShowActivity activity;

    RobotImagesPageChangeListener(RobotImagesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored on the activity so other code there can read which image is showing.
        activity. position = position;
        activity.positionText.setText((position + 1) + "/" + activity.albumList.size());
    }
}
