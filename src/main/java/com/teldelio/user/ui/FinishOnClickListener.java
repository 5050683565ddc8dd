/*
 * Click handler that closes EggActionActivity by finishing it, whatever view was clicked.
 */
package com.teldelio.user.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final EggActionActivity activity;

    FinishOnClickListener(EggActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
