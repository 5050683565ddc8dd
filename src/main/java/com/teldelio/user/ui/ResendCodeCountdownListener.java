/*
 * Updates the SMS code button on each frame of an integer animator. It shows the seconds left,
 * then re-enables the button with "get again" text at 0.
 */
package com.teldelio.user.ui;

import android.animation.ValueAnimator;

class ResendCodeCountdownListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final NRegisterActivity activity;

    ResendCodeCountdownListener(NRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer localValue = (Integer) animation.getAnimatedValue();

        // Only an exact 0 frame unlocks the button; for example, value 5 just shows "5 s".
        if (localValue == 0) {
            activity.smsCodeGetButton.setEnabled(true);
            activity.smsCodeGetButton.setText("重新获取");
        } else {
            activity.smsCodeGetButton.setText(localValue + " s");
        }
    }
}
