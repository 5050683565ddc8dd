package com.teldelio.user.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap target that hands each loaded bitmap straight to the held ImageView.
 */
final class BitmapViewTarget extends com.bumptech.glide.request.b.c<Bitmap> {

    final ImageView imageView;

    BitmapViewTarget(ImageView view) {
        imageView = view;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.request.a.c<? super Bitmap> glideAnimation) {
        // Each delivered bitmap replaces whatever the view showed, including a placeholder; the
        // animation argument is not used.
        imageView.setImageBitmap(resource);
    }
}
