package com.teldelio.user.ui;

import android.widget.CompoundButton;

class CollisionSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final NetCtrolNoScreenActivity controlActivity;

    CollisionSwitchListener(NetCtrolNoScreenActivity controlActivity) {
        this.controlActivity = controlActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Checked sends 255 and unchecked sends 1. setCollision never receives any other value
        // from here.
        int i = 1;
        if (flag)
            i = 255;
        controlActivity.directionView.setCollision(i);
    }
}
