package com.teldelio.user.ui;

import android.view.View;

/**
 * 二维码点击回调
 */
class QrcodeClickListener implements View.OnClickListener {
    final QrcodeShowActivity activity;
    final String content;

    QrcodeClickListener(QrcodeShowActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // A tap loads the QR image again for the content captured when this listener was built.
        activity.loadQrcodeImage(content);
    }
}
