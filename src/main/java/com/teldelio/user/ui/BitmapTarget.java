/*
 * Wraps a Glide SimpleTarget so that a bitmap Glide has loaded is shown in a
 * SubsamplingScaleImageView; the target is built for one view and updates only that view.
 */
package com.teldelio.user.ui;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Each instance is tied to one view, which is final, so a new target is needed for each view that
 * should show a loaded image.
 */
class BitmapTarget extends SimpleTarget<Bitmap> {
    final RobotImagesAdapter owner;
    final SubsamplingScaleImageView imageView;

    BitmapTarget(RobotImagesAdapter owner, SubsamplingScaleImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    // Called when the bitmap has been loaded; shows it in the zoomable view.
    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        this.imageView.setImage(ImageSource.bitmap(bitmap));
    }
}
