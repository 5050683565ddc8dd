/*
 * Title bar back listener that finishes the detail screen with result code 100 and a "refresh"
 * extra of false, which the caller reads in its result handler.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class TInspectRecordBackListener implements NTitleBarV2.LeftClickListener {
    final TInspectRecordDetailActivity activity;

    TInspectRecordBackListener(TInspectRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("refresh", false);
        activity.setResult(100, intent);
        activity.finish();
    }
}
