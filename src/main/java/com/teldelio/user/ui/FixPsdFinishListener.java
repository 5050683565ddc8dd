/*
 * Request callback that finishes FixPsdActivity on success. Its onError does nothing, so a failure
 * leaves the screen open with no message from here.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class FixPsdFinishListener implements BaseActivity.RequestCallback {
   final FixPsdActivity activity;

   FixPsdFinishListener(FixPsdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(String message) {
   }

   @Override
   public void onSuccess(String data, String message, String state) {
      this.activity.finish();
   }
}
