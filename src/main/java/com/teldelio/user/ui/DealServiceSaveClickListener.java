/*
 * Saves a new deal entry when the title bar's right button is pressed. It reads name, package and
 * URL from the activity's edit fields and builds a DealServiceBean, which Gson serializes to JSON.
 * It appends that JSON to the string list stored under DEAL_SERVICE_KEY, then adds the bean to the
 * shown list and refreshes the adapter.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.bean.DealServiceBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

class DealServiceSaveClickListener implements NTitleBar.RightClickListener {
   final DealServiceActivity activity;

   DealServiceSaveClickListener(DealServiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.enteredName = this.activity.appNameEdit.getText().toString();
      this.activity.enteredPackage = this.activity.appPkEdit.getText().toString();
      this.activity.enteredUrl = this.activity.appUrlEdit.getText().toString();
      // Only name and package are required; an empty URL is accepted as is.
      if(TextUtils.isEmpty(this.activity.enteredName) || TextUtils.isEmpty(this.activity.enteredPackage)) {
         this.activity.showToastMessage("输入框不能为空");
      } else {
         this.activity.showToastMessage("设置成功");
         this.activity.currentDeal = new DealServiceBean(this.activity.enteredName, this.activity.enteredPackage, this.activity.enteredUrl, true);
         this.activity.dealJson = (new Gson()).toJson(this.activity.currentDeal, DealServiceBean.class);
         // On the first save dealsToSave is empty, so it is seeded with savedDeals to keep earlier
         // entries. Later saves skip this step because the list is no longer empty. For example,
         // two saved deals plus this one gives a list of three.
         if(this.activity.dealsToSave.isEmpty() && this.activity.savedDeals.size() != 0) {
            for(int i = 0; i < this.activity.savedDeals.size(); ++i) {
               this.activity.dealsToSave.add(this.activity.savedDeals.get(i));
            }
         }

         this.activity.dealsToSave.add(this.activity.dealJson);
         UserPrefs.getInstance();
         // The full accumulated list is passed on every save, not just the new entry.
         UserPrefs.saveStringList(this.activity, DealServiceActivity.DEAL_SERVICE_KEY, this.activity.dealsToSave);
         this.activity.dealList.add(this.activity.currentDeal);
         this.activity.adapter.refreshItems();
      }

   }
}
