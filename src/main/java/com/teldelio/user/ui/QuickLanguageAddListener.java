/*
 * Title-bar right-button handler that opens QuickLanguageAddActivity in add mode (is_edit false)
 * with request code 1. QuickLanguageActivity receives the outcome in onActivityResult.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class QuickLanguageAddListener implements NTitleBarV2.RightClickListener {



  final QuickLanguageActivity activity;

  QuickLanguageAddListener(QuickLanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, QuickLanguageAddActivity.class);
    intent.putExtra("is_edit", false);
    activity.startActivityForResult(intent, 1);
  }
}
