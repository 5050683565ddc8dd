/*
 * Feeds a ViewPager with one zoomable image page for each entry in the activity's albumList, each
 * loaded from app assets by its name. instantiateItem adds the new view to the container and
 * returns that view as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes the same object as a view.
 */
package com.teldelio.user.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class InstructionsPagerAdapter extends PagerAdapter {
    final InstructionsActivity activity;

    InstructionsPagerAdapter(InstructionsActivity activity) {
        this.activity = activity;
    }
    public int getCount() {
        return this.activity.albumList.size();
    }
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    public Object instantiateItem(ViewGroup container, int position) {
        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(this.activity.context);
        imageView.setImage(ImageSource.asset(this.activity.albumList.get(position)));
        container.addView(imageView);
        // Each page gets its own click listener, built with this adapter.
        imageView.setOnClickListener(new PageImageClickListener(this));
        return imageView;
    }
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
