/*
 * Opens NAmusementActivity for the tapped category, passing its id as a string, its name and the
 * activity's username as extras.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class AmuseClassifyItemClickListener implements AdapterView.OnItemClickListener {
  final AmuseClassifyActivity activity;

  AmuseClassifyItemClickListener(final AmuseClassifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    LogUtils.error(BaseActivity.tag, "点击了---->" + activity.adapter.getItem(position).getId());
    // The empty-string concatenation stores the id extra as a String rather than a number.
    // CLEAR_TOP with SINGLE_TOP reuses an NAmusementActivity already in the back stack and removes
    // activities above it, instead of stacking a new copy.
    activity.startActivity(new Intent(activity, NAmusementActivity.class)
      .putExtra("classify_id", "" + activity.adapter.getItem(position).getId())
      .putExtra("classify_name", activity.adapter.getItem(position).getCategoryName())
      .putExtra("hxusername", activity.username)
      .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }
}
