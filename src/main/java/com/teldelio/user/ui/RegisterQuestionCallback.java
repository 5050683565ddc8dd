/*
 * Message callback that, for any result, toasts a question-set success message, returns RESULT_OK
 * to the caller and finishes RegisterQuestionActivity. The result string is not inspected.
 */
package com.teldelio.user.ui;

import android.app.Activity;

import com.teldelio.user.BaseActivity;

class RegisterQuestionCallback implements BaseActivity.MessageCallback {
   final RegisterQuestionActivity activity;

   RegisterQuestionCallback(RegisterQuestionActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(String result) {
      this.activity.showToastMessage("设置问题成功");
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
   }
}
