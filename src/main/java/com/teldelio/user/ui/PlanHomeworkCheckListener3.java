/*
 * Checked-change handler for the fourth day option of the homework plan screen. It reloads that
 * day's homework when the option becomes checked.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

class PlanHomeworkCheckListener3 implements CompoundButton.OnCheckedChangeListener {
   final PlanHomeworkActivity activity;

   PlanHomeworkCheckListener3(PlanHomeworkActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Unchecking does nothing. On check, the arrange time comes from dateLabelFour's tag, which
      // must be non-null. Paging then restarts at 1 and the old list is cleared before loading.
      if(isChecked) {
         this.activity.selectDay(4);
         this.activity.arrangeTime = this.activity.dateLabelFour.getTag().toString();
         this.activity.page = 1;
         this.activity.homeworkList.clear();
         this.activity.loadHomework(this.activity.arrangeTime, true);
      }

   }
}
