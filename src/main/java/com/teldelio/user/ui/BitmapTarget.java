package com.teldelio.user.ui;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Keeps the adapter and the zoomable view passed at construction; the loaded bitmap always goes to
 * this view.
 */
class BitmapTarget extends com.bumptech.glide.request.b.c_2<Bitmap> {
    final RobotImagesAdapter owner;
    final SubsamplingScaleImageView imageView;

    BitmapTarget(RobotImagesAdapter robotImagesAdapter, SubsamplingScaleImageView subsamplingScaleImageView) {
        this.owner = robotImagesAdapter;
        this.imageView = subsamplingScaleImageView;
    }

    // Called when the bitmap has been loaded; shows it in the zoomable view.
    @Override
    public void a(Bitmap bitmap, com.bumptech.glide.request.a.c_2<? super Bitmap> cVar) {
        // The second argument is not used.
        this.imageView.setImage(ImageSource.bitmap(bitmap));
    }
}
