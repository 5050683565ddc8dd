/*
 * Click handler that calls SetOrderActivity's submitPassword; the clicked view itself is not used.
 */
package com.teldelio.user.ui;

import android.view.View;

class SetOrderClickListener implements View.OnClickListener {
    final SetOrderActivity activity;

    SetOrderClickListener(SetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
