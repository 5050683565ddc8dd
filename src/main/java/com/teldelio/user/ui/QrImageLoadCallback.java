/*
 * Picasso load callback for the QR code image in FocusWeChatActivity; only failure acts, telling
 * the user to tap the image to try again.
 */
package com.teldelio.user.ui;

import com.squareup.picasso.Callback;

class QrImageLoadCallback implements Callback {
    final FocusWeChatActivity activity;

    QrImageLoadCallback(FocusWeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        activity.showToastMessage("二维码图片加载失败，请点击图片重试");
    }
}
