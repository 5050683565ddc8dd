package com.teldelio.user.ui;

import com.teldelio.user.utils.ImageUtils;

class RetryCallback implements ImageUtils.Callback2 {
    final BindRequestRetryClickListener item;

    RetryCallback(BindRequestRetryClickListener item) {
        this.item = item;
    }

    @Override
    public void onFinished() {
        // When the image work finishes, the row at the holder's position is redrawn in the outer
        // activity.
        item.adapter.outer.refreshItem(item.holder.position, 0);
    }
}
