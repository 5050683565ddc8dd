/*
 * Satisfies DragLayout.DragLayoutListener for RobotsOldActivity with no behaviour: opening,
 * sliding and closing all do nothing, and the stored activity is not read here.
 */
package com.teldelio.user.ui;

import com.teldelio.user.widget.DragLayout;

class DragLayoutEmptyListener implements DragLayout.DragLayoutListener {
  final RobotsOldActivity activity;

  DragLayoutEmptyListener(final RobotsOldActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOpen() {
  }

  @Override
  public void onSlide(final float percent) {
  }

  @Override
  public void onClose() {
  }
}
