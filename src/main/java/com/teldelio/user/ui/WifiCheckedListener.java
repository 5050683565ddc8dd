package com.teldelio.user.ui;

import android.widget.CompoundButton;

/**
 * Shows or hides the password in pwdEdit as the button toggles, passing isChecked straight to
 * setPasswordVisible.
 */
class WifiCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final WifiAddActivity activity;

   WifiCheckedListener(WifiAddActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      this.activity.setPasswordVisible(this.activity.pwdEdit, isChecked);
   }
}
