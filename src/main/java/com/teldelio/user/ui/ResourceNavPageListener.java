/*
 * When a tab of the navigation bar is chosen, moves the viewPager to that page and remembers the
 * choice. The choice is kept in the static classifyPosition and also saved in UserPrefs under
 * "resource_fragment_position". The scroll callbacks do nothing.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

/**
 * ResourceClassify navigation bar page change listener
 */
class ResourceNavPageListener implements NavigationScrollLayoutBar.NavPageChangeListener {
    final ResourceClassifyAlbumCallback owner;

    ResourceNavPageListener(ResourceClassifyAlbumCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The static field is set first and the same value is then saved, so memory and
        // preferences hold the same position.
        ResourceClassifyActivity.classifyPosition = position;
        owner.activity.viewPager.setCurrentItem(position);
        UserPrefs userPrefs = UserPrefs.getInstance();
        userPrefs.saveInt("resource_fragment_position", ResourceClassifyActivity.classifyPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
