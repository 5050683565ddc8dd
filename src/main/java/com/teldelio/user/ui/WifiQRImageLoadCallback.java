/*
 * Picasso callback for the Wi-Fi QR image: success does nothing, and failure shows a toast telling
 * the user to tap the image to retry.
 */
package com.teldelio.user.ui;

class WifiQRImageLoadCallback implements com.squareup.picasso.Callback {
    final WifiQRCodeActivity host;

    WifiQRImageLoadCallback(WifiQRCodeActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        host.showToastMessage("图片加载失败，请点击图片重试");
    }
}
