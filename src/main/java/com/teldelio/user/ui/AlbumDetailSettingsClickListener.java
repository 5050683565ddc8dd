/*
 * Opens SettingsActivity when the title bar's right button is clicked, passing the album detail
 * activity's hxUsername under the "hxusername" extra so the settings screen knows which account to
 * show.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class AlbumDetailSettingsClickListener implements NTitleBarV2.RightClickListener {
   final AmuseAlbumDetailActivity activity;

   AlbumDetailSettingsClickListener(AmuseAlbumDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.activity.startActivity((new Intent(this.activity, SettingsActivity.class)).putExtra("hxusername", this.activity.hxUsername));
   }
}
