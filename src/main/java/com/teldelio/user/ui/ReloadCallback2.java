/*
 * Once the image step reports it has finished, opens the photo picker from the owner's activity.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.PhotoPicker;

class ReloadCallback2 implements ImageUtils.Callback2 {
    final RobotsClickListener owner;

    ReloadCallback2(RobotsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        PhotoPicker.pickPhoto(this.owner.activity);
    }
}
