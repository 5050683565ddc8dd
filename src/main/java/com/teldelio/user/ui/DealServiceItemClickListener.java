/*
 * Handles a tap on a DealServiceActivity list entry. It shows the entry's app URL as a toast, then
 * opens a dialog titled with the app name and offering actionNames. The choice is handed to
 * DealServiceDialogListener along with the tapped position.
 */
package com.teldelio.user.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;


class DealServiceItemClickListener implements AdapterView.OnItemClickListener {
  final DealServiceActivity activity;

  DealServiceItemClickListener(final DealServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    activity.showToastMessage(activity.dealList.get(position).getAppUrl());
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("选择所有操作-" + activity.dealList.get(position).getAppName())
      .setItems(activity.actionNames, new DealServiceDialogListener(DealServiceItemClickListener.this, position))
      .create().show();

  }
}
