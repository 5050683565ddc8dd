/*
 * Picasso load callback for the QR code image. A failed load shows a toast asking the user to tap
 * the image to retry; a successful load does nothing.
 */
package com.teldelio.user.ui;

import com.squareup.picasso.Callback;

/**
 * 二维码图片加载回调
 */
class QrcodeImageCallback implements Callback {

    final QrcodeShowActivity activity;

    QrcodeImageCallback(QrcodeShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        activity.showToastMessage("图片加载失败，请点击图片重试");
    }

    @Override
    public void onSuccess() {
    }
}
