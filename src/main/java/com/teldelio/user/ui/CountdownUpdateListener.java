/*
 * Updates the get-code button from a ValueAnimator counting down seconds. Each update shows the
 * remaining seconds on the button. At 0 the button is re-enabled and the saved et_bind_email_value
 * is cleared.
 */
package com.teldelio.user.ui;

import android.animation.ValueAnimator;

import com.teldelio.user.utils.UserPrefs;

/**
 * 倒计时
 */
class CountdownUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EmailDetailActivity activity;

    CountdownUpdateListener(EmailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values. The unboxed int is compared, so 5 shows "(5s)"
        // while 0 ends the countdown.
        Integer value = (Integer) animation.getAnimatedValue();

        if (value == 0) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setText("重新获取");
            UserPrefs.getInstance().putValue("et_bind_email_value","");
        } else {
            activity.getCodeButton.setText("重新获取" + "(" + value + "s)");
        }
    }
}
