/*
 * Makes the cognitive enlightenment screen's catalogue layout visible on tap; repeated taps change
 * nothing further.
 */
package com.teldelio.user.ui;

import android.view.View;

class ShowCatalogueClickListener implements View.OnClickListener {
    final CognitiveEnlightenActivity activity;

    ShowCatalogueClickListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点击时展开目录布局
        activity.catalogueLayout.setVisibility(View.VISIBLE);
    }
}
