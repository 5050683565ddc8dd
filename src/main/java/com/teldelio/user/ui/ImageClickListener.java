/*
 * Click handler for a smart home device icon. It runs ImageUtils.bounceAnimate on the icon and
 * passes a TelecontrolLaunchCallback built from this listener, which gives that callback access to
 * the adapter, the icon and the row's ViewHolder.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.ImageView;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;

class ImageClickListener implements View.OnClickListener {

    final SmartHomeActivity.DeviceAdapter adapter;
    final ImageView iconView;
    final ViewHolder holder;

    ImageClickListener(SmartHomeActivity.DeviceAdapter adapter, ImageView iconView, ViewHolder holder) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ImageUtils.bounceAnimate(iconView, new TelecontrolLaunchCallback(this));
    }
}
