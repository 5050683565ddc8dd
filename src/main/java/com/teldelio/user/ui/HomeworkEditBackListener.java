/*
 * Finishes the homework edit screen when the title bar's back button is clicked, returning result
 * code 100 with the boolean extra "refresh" set to false.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class HomeworkEditBackListener
        implements NTitleBarV2.LeftClickListener {

    final PlanHomeworkEditActivity activity;

    HomeworkEditBackListener(PlanHomeworkEditActivity activity) {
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
