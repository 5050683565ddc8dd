/*
 * Leaves the homework edit screen from the title bar's left button. It returns result code 100
 * with refresh set to false, so the caller knows nothing needs reloading.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TPlanHomeworkCancelListener implements NTitleBarV2.LeftClickListener {
    final TPlanHomeworkEditActivity activity;

    TPlanHomeworkCancelListener(TPlanHomeworkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("refresh", false);
        this.activity.setResult(100, intent);
        this.activity.finish();
    }
}
