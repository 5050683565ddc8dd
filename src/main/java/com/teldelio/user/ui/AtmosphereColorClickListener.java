/*
 * Click listener that passes the clicked view to AtmosphereActivity.choseColor, so one instance
 * can serve several color views.
 */
package com.teldelio.user.ui;

import android.view.View;

class AtmosphereColorClickListener implements View.OnClickListener {
    final AtmosphereActivity activity;

    AtmosphereColorClickListener(AtmosphereActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        activity.choseColor(view);
    }
}
