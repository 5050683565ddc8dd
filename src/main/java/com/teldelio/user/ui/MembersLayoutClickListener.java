/*
 * Click handler created by MembersActivity.MembersAdapter for one set of three layouts. On click
 * it passes the top, content and bottom layouts to animateDelete, reaching the activity through
 * the adapter's activity field.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class MembersLayoutClickListener implements View.OnClickListener {
  final MembersActivity.MembersAdapter holder;
  final RelativeLayout topLayout;
  final LinearLayout contentLayout;
  final RelativeLayout bottomLayout;

  MembersLayoutClickListener(final MembersActivity.MembersAdapter holder, final RelativeLayout topLayout, final LinearLayout contentLayout, final RelativeLayout bottomLayout) {
    this.holder = holder;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
  }

  @Override
  public void onClick(final View v) {
    holder.activity.animateDelete(topLayout, contentLayout, bottomLayout);
  }
}
