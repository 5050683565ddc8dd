/*
 * Checked-change handler that hides the student container and the add button while the box is
 * checked. It shows them again when the box is unchecked.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.CompoundButton;

class TaskEditVisibilityListener implements CompoundButton.OnCheckedChangeListener {
   final TaskEditActivity activity;

   TaskEditVisibilityListener(TaskEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Both views always get the same visibility, so they never differ.
      if(isChecked) {
         this.activity.studentContainer.setVisibility(View.GONE);
         this.activity.addButton.setVisibility(View.GONE);
      } else {
         this.activity.studentContainer.setVisibility(View.VISIBLE);
         this.activity.addButton.setVisibility(View.VISIBLE);
      }

   }
}
