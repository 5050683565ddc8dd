/*
 * Drives the resend countdown on the register screen's verification-code button from an integer
 * animator's values.
 */
package com.teldelio.user.ui;

import android.animation.ValueAnimator;

class CountdownAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final RegisterActivity activity;

    CountdownAnimatorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer num = (Integer) animation.getAnimatedValue();
        // At 0 the button is enabled again and its label is reset. Any other value, e.g. 42, shows
        // "(42)重新获取" and leaves the enabled state untouched.
        if (num == 0) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("获取验证码");
        } else {
            activity.getCodeButton.setText("(" + num + ")重新获取");
        }
    }
}
