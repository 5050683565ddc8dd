/*
 * Keeps an InstructionsActivity's current index and position label in step with the ViewPager, and
 * acts only when a page is selected. For example, selecting position 2 of a five-album list shows
 * "3/5".
 */
package com.teldelio.user.ui;

import android.support.v4.view.ViewPager;

    class InstructionsPageListener implements ViewPager.OnPageChangeListener {

        final InstructionsActivity activity;

        InstructionsPageListener(InstructionsActivity activity){this.activity = activity;}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            activity.currentIndex = position;
            activity.positionView.setText((position + 1) + "/" + activity.albumList.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
