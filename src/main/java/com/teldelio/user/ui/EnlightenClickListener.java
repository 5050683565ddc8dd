package com.teldelio.user.ui;

import android.view.View;

/**
 * On click, loads the selected category's next group (loadSelectedInfo(true)).
 */
class EnlightenClickListener implements View.OnClickListener {

    final CognitiveEnlightenActivity activity;

    EnlightenClickListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	this.activity.loadSelectedInfo(true);
    }
}
