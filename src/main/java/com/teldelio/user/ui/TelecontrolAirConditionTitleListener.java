/*
 * Toggles isLedOn from the title bar's right button. Turning it on shows the prompt layout with a
 * fade-in and blinks the LED button; turning it off hides the prompt and stops the blink.
 * TelecontrolKeyCallback reads the same flag to choose the orders it sends.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBar;

class TelecontrolAirConditionTitleListener implements NTitleBar.RightClickListener {
    private final TelecontrolAirConditionActivity activity;

    TelecontrolAirConditionTitleListener(TelecontrolAirConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLedOn) {
            activity.promptLayout.setVisibility(View.GONE);
            activity.isLedOn = false;
            activity.stopBlink();
        } else {
            activity.isLedOn = true;
            activity.promptLayout.setVisibility(View.VISIBLE);
            ImageUtils.fadeIn(activity.promptLayout);
            activity.blinkAni(activity.ledButton);
        }
    }
}
