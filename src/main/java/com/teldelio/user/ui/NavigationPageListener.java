/*
 * Keeps SyncAlbumActivity's page in step with its navigation title bar. When a title is selected,
 * it sets the static selectedPosition, moves the host activity's ViewPager to that page, and
 * stores the index as "sync_position". Scroll callbacks are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class NavigationPageListener implements NavigationScrollLayoutBar.NavPageChangeListener {
    final SyncAlbumCallback host;

    NavigationPageListener(SyncAlbumCallback host) {
        this.host = host;
    }

    @Override
    public void onPageSelected(int i) {
        SyncAlbumActivity.selectedPosition = i;
        host.activity.viewPager.setCurrentItem(i);

        UserPrefs.getInstance().saveInt("sync_position", SyncAlbumActivity.selectedPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
