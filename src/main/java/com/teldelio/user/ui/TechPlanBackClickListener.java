package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * The title bar's right button ends the class as the back key does: through the end-class dialog.
 */
class TechPlanBackClickListener implements NTitleBarV2.RightClickListener {
    final TechPlanBodyActivity host;

    TechPlanBackClickListener(TechPlanBodyActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.showEndClassDialog();
    }
}
