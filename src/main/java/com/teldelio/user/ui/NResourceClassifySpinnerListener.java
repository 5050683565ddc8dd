/*
 * Spinner listener that loads albums for the selected category. The position indexes the
 * activity's parallel arrays categoryIds and categoryNames.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

class NResourceClassifySpinnerListener implements AdapterView.OnItemSelectedListener {
   final NResourceClassifyActivity activity;

   NResourceClassifySpinnerListener(NResourceClassifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Requests page "1" with the last flag true; both arrays need at least position + 1 entries.
      this.activity.loadAlbums(this.activity.categoryIds[position], this.activity.categoryNames[position], "1", true);
   }

   /**
    * Clearing the selection leaves the current albums as they are.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
