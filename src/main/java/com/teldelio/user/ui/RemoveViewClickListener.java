/*
 * Removes one row from the editor's item list, then fixes the icons. With two or more rows left,
 * the last row shows add and delete and the first hides delete; rows in between are untouched.
 * With one row left it shows add and hides delete, so the last row cannot be removed; with none,
 * nothing changes.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.R;

class RemoveViewClickListener implements View.OnClickListener {
    final CourseEditActivity activity;
    final View view;
    RemoveViewClickListener(CourseEditActivity activity,View view) {
        this.activity=activity;
        this.view=view;
    }

    @Override
    public void onClick(View v) {
        activity.itemContainer.removeView(view);
        if (activity.itemContainer.getChildCount() > 1) {
            View lastRow = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
            lastRow.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            lastRow.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            activity.itemContainer.getChildAt(0).findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }else if(activity.itemContainer.getChildCount() ==1){
            View lastRow = activity.itemContainer.getChildAt(activity.itemContainer.getChildCount() - 1);
            lastRow.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
            lastRow.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
    }
}
