/*
 * Keeps a NavigationScrollLayoutBar in step with its ViewPager: each scroll moves the bar's line
 * and each selection restyles the titles, and then the screen's page change listener, if one is
 * set, gets the same call. Scroll-state changes only go to that listener.
 */
package com.teldelio.user.view.commonview;

import android.support.v4.view.ViewPager;

/**
 * Makes the bar follow its pager, then hands each change on to the screen's listener.
 */
class NavPagerListener implements ViewPager.OnPageChangeListener {
    final NavigationScrollLayoutBar bar;

    NavPagerListener(NavigationScrollLayoutBar bar) {
        this.bar = bar;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The bar moves before the listener runs, so the listener sees the line already placed for
        // this offset.
        bar.moveLine(position, positionOffset);
        if (bar.pageChangeListener != null) {
            bar.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        bar.select(position);
        if (bar.pageChangeListener != null) {
            bar.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The bar keeps nothing for scroll states, so they only pass on.
        if (bar.pageChangeListener != null) {
            bar.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
