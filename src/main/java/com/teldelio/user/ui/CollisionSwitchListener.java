/*
 * Maps the collision switch state onto the direction view's collision value: 255 when checked and
 * 1 when unchecked.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class CollisionSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final NetCtrolNoScreenActivity controlActivity;

    CollisionSwitchListener(NetCtrolNoScreenActivity controlActivity) {
        this.controlActivity = controlActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The default of 1 covers the unchecked case; only a checked switch raises it to 255.
        int collision = 1;
        if (isChecked)
            collision = 255;
        controlActivity.directionView.setCollision(collision);
    }
}
