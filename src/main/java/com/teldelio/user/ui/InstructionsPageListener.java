package com.teldelio.user.ui;

import android.support.v4.view.ViewPager;

    class InstructionsPageListener implements ViewPager.OnPageChangeListener {

        final InstructionsActivity activity;

        InstructionsPageListener(InstructionsActivity activity){this.activity = activity;}

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the activity's current index in step with the selected page.
            activity.currentIndex = i;
            // The page index is zero-based, so it is shown plus one: page 0 of 5 albums reads
            // "1/5".
            activity.positionView.setText((i + 1) + "/" + activity.albumList.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
