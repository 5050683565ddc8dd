/*
 * Keeps the amusement screen's pager in step with its navigation bar. A page picked in the bar
 * becomes the static current position and the pager's current item, and the index is saved to
 * preferences.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class AmusementPageChangeListener implements NavigationScrollLayoutBar.NavPageChangeListener {
    final CategoryLoadCallback host;

    AmusementPageChangeListener(CategoryLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        AmusementActivity.currentPosition = position;
        host.activity.viewPager.setCurrentItem(position);
        // The static field is written before it is saved, so the stored value and the field hold
        // the same index.
        UserPrefs.getInstance().saveInt("amusement_position", AmusementActivity.currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }
}
