/*
 * Saves the dance under the name typed in etName. A non-empty name goes to saveToSlot, whose
 * result picks the saved or storage-full toast, and the popup closes. An empty name only shows a
 * toast. The soft keyboard is hidden either way.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.StringUtils;

class SaveNameClickListener implements View.OnClickListener {
   final DanceEditActivity activity;
   final EditText etName;

   SaveNameClickListener(DanceEditActivity activity, EditText etName) {
      this.activity = activity;
      this.etName = etName;
   }

   @Override
   public void onClick(View v) {
      String name = "" + this.etName.getText();
      if (!TextUtils.isEmpty(name)) {
         boolean success = this.activity.saveToSlot(name);
         this.activity.showToastMessage(success ? "保存成功" : "存储已满，请进入读取页面，删除一些后方可保存");
         this.activity.inputPopup.dismiss();
      } else {
         this.activity.showToastMessage("名字不能为空");
      }

      StringUtils.hideSoftInput(v);
   }
}
