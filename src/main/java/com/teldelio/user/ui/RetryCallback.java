/*
 * When the image work finishes, this redraws the retried row in the outer list, at the holder's
 * stored position with 0 as the second argument.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.ImageUtils;

class RetryCallback implements ImageUtils.Callback2 {
    final BindRequestRetryClickListener owner;

    RetryCallback(BindRequestRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.adapter.outer.refreshItem(owner.holder.position, 0);
    }
}
