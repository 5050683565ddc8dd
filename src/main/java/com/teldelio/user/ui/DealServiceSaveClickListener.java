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
      this.activity.na = this.activity.appNameEdit.getText().toString();
      this.activity.pk = this.activity.appPkEdit.getText().toString();
      this.activity.au = this.activity.appUrlEdit.getText().toString();
      if(TextUtils.isEmpty(this.activity.na) || TextUtils.isEmpty(this.activity.pk)) {
         this.activity.showToastMessage("输入框不能为空");
      } else {
         this.activity.showToastMessage("设置成功");
         this.activity.currentDeal = new DealServiceBean(this.activity.na, this.activity.pk, this.activity.au, true);
         this.activity.selectedAction = (new Gson()).toJson(this.activity.currentDeal, DealServiceBean.class);
         if(this.activity.ck.isEmpty() && this.activity.savedDeals.size() != 0) {
            for(int i = 0; i < this.activity.savedDeals.size(); ++i) {
               this.activity.ck.add(this.activity.savedDeals.get(i));
            }
         }

         this.activity.ck.add(this.activity.selectedAction);
         UserPrefs.getInstance();
         UserPrefs.saveStringList(this.activity, DealServiceActivity.DEAL_SERVICE_KEY, this.activity.ck);
         this.activity.dealList.add(this.activity.currentDeal);
         this.activity.adapter.refreshItems();
      }

   }
}
