/*
 * Title-bar right-button handler that switches the members screen between edit mode and normal
 * mode.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class MembersToggleClickListener implements NTitleBarV2.RightClickListener {
   final MembersActivity activity;

   MembersToggleClickListener(MembersActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.isEditMode = !this.activity.isEditMode;
      // Gives the adapter its users list again after isEditMode flips.
      this.activity.adapter.setItems(this.activity.users);
   }
}
