/*
 * Highlights the tapped member row and records that member's id on the permission screen.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;

class PermissionChangeItemClickListener implements AdapterView.OnItemClickListener {
    final PermissionChangeActivity activity;
    PermissionChangeItemClickListener(PermissionChangeActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // Only the on-screen child views are recolored. Child i shows adapter position
        // firstVisible plus i; for example, with first visible position 3, tapping position 5
        // highlights child 2 and resets the other children to white.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i + parent.getFirstVisiblePosition() == position) {
                parent.getChildAt(i).setBackgroundColor(activity.getResources().getColor(R.color.button_bg_select_color));
            } else {
                parent.getChildAt(i).setBackgroundColor(activity.getResources().getColor(R.color.user_color_wihte));
            }
        }

       // Position indexes visibleUsers because that list backs the adapter.
       activity.selectedUserId = activity.visibleUsers.get(position).getUserid();
    }
}
