/*
 * Switches the ViewPager page when a navigation title is tapped. It stores the title text in the
 * static categoryId and the position from the view's tag in the static classifyPosition.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;

class ResourceClassifyTitleListener implements NavigationScrollLayoutBar.NavTitleClickListener{

    final ResourceClassifyAlbumCallback owner;

    ResourceClassifyTitleListener(ResourceClassifyAlbumCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTitleClick(View view) {
        LogUtils.error(ResourceClassifyActivity.TAG, "1位置setOnTitleClickListenerPosition------>" + view.getTag());
        ResourceClassifyActivity.categoryId = ((TextView) view).getText().toString();
        // The tag must be an Integer. A negative value leaves the page and classifyPosition
        // unchanged, but categoryId is still updated.
        int position = (int) view.getTag();
        if (position >= 0) {
            ResourceClassifyActivity.classifyPosition = position;
            owner.activity.viewPager.setCurrentItem(position);
        }
    }
}
