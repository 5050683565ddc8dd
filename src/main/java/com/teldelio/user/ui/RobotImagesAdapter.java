/*
 * Pages through the activity's album list. Each page is a new zoomable image view, and Glide loads
 * the entry at that position into it as a bitmap through BitmapTarget.
 */
package com.teldelio.user.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;

//机器人相册
 class RobotImagesAdapter extends PagerAdapter {
    final RobotImagesShowActivity activity;

     RobotImagesAdapter(RobotImagesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.albumList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their view, because instantiateItem returns the same view it adds.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here balances the addView in instantiateItem, so pages the pager drops
        // do not stay in the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built per page.
        final SubsamplingScaleImageView itemView = new SubsamplingScaleImageView(activity.context);
        Glide.with(activity.context).load(activity.albumList.get(position)).asBitmap().into(new BitmapTarget(this, itemView));
        container.addView(itemView);
        itemView.setOnClickListener(new NoopClickListener(this));
        return itemView;
    }
}
