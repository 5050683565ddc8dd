package com.teldelio.user.ui;

import android.view.View;

/**
 * On click, calls access$15500 with true for the owning activity.
 */
class EnlightenClickListener implements View.OnClickListener {

    final CognitiveEnlightenActivity activity;

    EnlightenClickListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
    	CognitiveEnlightenActivity.access$15500(this.activity, true);
    }
}
