/*
 * Title-bar back handler for the search results screen that closes it through finishWithResultOk
 * rather than a plain finish.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

class SearchBackClickListener implements NTitleBar.LeftClickListener {
    final NShowSearchResultActivity activity;

    SearchBackClickListener(NShowSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResultOk();
    }
}
