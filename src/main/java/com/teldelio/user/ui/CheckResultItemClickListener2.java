/*
 * Opens CheckResultItemActivity for the tapped row of the check result list, passing that item's
 * hid and inspectionTag as extras.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class CheckResultItemClickListener2 implements AdapterView.OnItemClickListener
{

    CheckResultItemClickListener2(CheckResultListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes activity.items directly, so items must match the adapter's rows in
        // order and size.
        activity.startActivity((new Intent(activity, CheckResultItemActivity.class)).putExtra("hid", activity.items.get(position).getHid()).putExtra("inspectionTag", activity.items.get(position).getInspectionTag()));
    }

    final CheckResultListActivity activity;
}
