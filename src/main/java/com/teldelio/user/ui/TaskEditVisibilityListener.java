package com.teldelio.user.ui;

import android.widget.CompoundButton;

class TaskEditVisibilityListener implements CompoundButton.OnCheckedChangeListener {
   final TaskEditActivity activity;

   TaskEditVisibilityListener(TaskEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(isChecked) {
         this.activity.studentContainer.setVisibility(8);
         this.activity.addButton.setVisibility(8);
      } else {
         this.activity.studentContainer.setVisibility(0);
         this.activity.addButton.setVisibility(0);
      }

   }
}
