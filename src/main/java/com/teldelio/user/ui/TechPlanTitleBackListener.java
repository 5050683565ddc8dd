/*
 * Back button in TechPlanBodyActivity's title bar; rather than finishing the screen, it calls
 * showEndClassDialog.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TechPlanTitleBackListener implements NTitleBarV2.LeftClickListener {
    final TechPlanBodyActivity host;

    TechPlanTitleBackListener(TechPlanBodyActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.showEndClassDialog();
    }
}
