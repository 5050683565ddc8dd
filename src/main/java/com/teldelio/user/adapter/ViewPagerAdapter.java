package com.teldelio.user.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Viewpager adapter, work with ArrayList<View>
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Pages are the given views themselves, added and removed as the pager asks; they are never
     * rebuilt.
     */
    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    // return the items amount of views
    @Override
    public int getCount() {
        // A null list counts as no pages.
        if (views != null)
            return views.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself.
        return view == object;
    }

    // remove the item's view from the pager
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    // add the item's view to the pager
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The same view object is returned, so isViewFromObject can match it.
        return views.get(position);
    }
}
