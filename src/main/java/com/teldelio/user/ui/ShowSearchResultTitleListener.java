/*
 * The clicked view is ignored. What gets returned and how the screen closes are left entirely to
 * that activity method, so back behaviour changes belong there.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBar;

/**
 * Left title-bar button of ShowSearchResultActivity, routed to finishWithResultOk.
 */
class ShowSearchResultTitleListener implements NTitleBar.LeftClickListener {
  final ShowSearchResultActivity activity;

  ShowSearchResultTitleListener(final ShowSearchResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.finishWithResultOk();
  }
}
