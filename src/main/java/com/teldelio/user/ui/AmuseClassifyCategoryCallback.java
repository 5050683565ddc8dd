/*
 * Handles the category request for AmuseClassifyActivity. On success it appends the returned
 * categories to the activity's list and passes that list to the adapter. On failure it logs, shows
 * a retry toast and shows the refresh button.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;

class AmuseClassifyCategoryCallback implements IDataCallBack<CategoryList> {
  final AmuseClassifyActivity activity;

  AmuseClassifyCategoryCallback(final AmuseClassifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final CategoryList categoryList) {
    activity.dismissProgressDialog();
    activity.refreshButton.setVisibility(View.INVISIBLE);
    // Null or empty results return here, after the dialog is dismissed and the refresh button
    // hidden, so the adapter keeps its previous items.
    if (categoryList == null || categoryList.getCategories() == null || categoryList.getCategories().size() == 0)
      return;
    for (int i = 0; i < categoryList.getCategories().size(); i++) {
      LogUtils.error(BaseActivity.tag, "getCategories获取的结果----->" + categoryList.getCategories().get(i));
      // Categories are appended rather than replaced, so a repeated successful load adds to those
      // already held.
      activity.categories.add(categoryList.getCategories().get(i));
    }
    activity.adapter.setItems(activity.categories);
  }

  @Override
  public void onError(final int code, final String message) {
    LogUtils.error(BaseActivity.tag, "onError---->" + message);
    activity.dismissProgressDialog();
    activity.showToastMessage("加载失败，请稍后重试");
    activity.refreshButton.setVisibility(View.VISIBLE);
  }
}
