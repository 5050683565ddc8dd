/*
 * Handles a tap on a bind-request row by playing ImageUtils' shake animation on the tapped view
 * and passing a ReloadCallback built from this listener, which can reach the adapter and row
 * holder.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;

class BindRequestClickListener implements View.OnClickListener {

    final BindRequestActivity.BindRequestAdapter adapter;
    final ViewHolder viewHolder;

    BindRequestClickListener(BindRequestActivity.BindRequestAdapter adapter, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;

    }

    @Override
    public void onClick(View v) {
        ImageUtils.shakeAnimate(v, new ReloadCallback(this));
    }
}
