/*
 * Receives taps on the right-hand title bar button of the psychoanalytic list screen, but onClick
 * is empty, so a tap has no effect.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

//精神分析标题监听器
class PsychoanalyticTitleListener implements NTitleBarV2.RightClickListener {
    final PsychoanalyticListActivity activity;

    PsychoanalyticTitleListener(PsychoanalyticListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
