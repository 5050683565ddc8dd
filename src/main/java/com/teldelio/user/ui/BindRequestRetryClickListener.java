/*
 * Click handler for a retry control in a bind-request list row. On click it shakes the tapped view
 * and hands the animation a RetryCallback built from this listener, so the callback can reach the
 * stored adapter and row holder.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;

class BindRequestRetryClickListener implements View.OnClickListener {
    final BindRequestActivity.BindRequestAdapter adapter;
    final ViewHolder holder;

    BindRequestRetryClickListener(BindRequestActivity.BindRequestAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        ImageUtils.shakeAnimate(view, new RetryCallback(this));
    }
}
