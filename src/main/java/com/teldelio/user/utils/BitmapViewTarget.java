/*
 * Glide target that puts a decoded Bitmap straight into one ImageView; ImageUtils.loadGlide uses
 * it with asBitmap(), so Glide delivers a Bitmap and not a drawable.
 */
package com.teldelio.user.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class BitmapViewTarget extends SimpleTarget<Bitmap> {

    final ImageView imageView;

    BitmapViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(resource);
    }
}
