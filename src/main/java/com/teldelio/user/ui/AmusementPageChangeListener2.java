/*
 * Navigation bar page listener that keeps the selected tab in step in three places: the static
 * NAmusementActivity.position, the activity's view pager, and the saved preference under
 * "amusement_position".
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class AmusementPageChangeListener2 implements NavigationScrollLayoutBar.NavPageChangeListener {
    final AmusementTagCallback host;

    AmusementPageChangeListener2(AmusementTagCallback host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int position) {
        NAmusementActivity.position = position;
        host.activity.viewPager.setCurrentItem(position);
        // Saving reads the static field just written, so the stored value always equals the
        // selected position. The scroll callbacks do nothing.
        UserPrefs.getInstance().saveInt("amusement_position", NAmusementActivity.position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
