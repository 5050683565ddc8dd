/*
 * Handles the album list reply. It stops the refresh and load-more indicators, parses the body
 * into YFAlbumBean and shows its child list in the adapter. A null result or an empty list shows
 * the refresh button instead, and an error reply does the same after stopping the indicators.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.YFAlbumBean;
import com.teldelio.user.utils.LogUtils;

class YFAlbumLoadCallback implements BaseActivity.RequestCallback {
    final YFAlbumActivity activity;

    YFAlbumLoadCallback(YFAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        LogUtils.error(BaseActivity.tag, response);
        // Both indicators stop before parsing, so they are idle on every outcome, including a null
        // result.
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        // Malformed JSON throws out of onSuccess, after the indicators have already stopped.
        YFAlbumBean classifyBean = new Gson().fromJson(response, YFAlbumBean.class);
        if (classifyBean == null) {
            activity.showToastMessage("加载失败");
            activity.refreshButton.setVisibility(View.VISIBLE);
            return;
        }
        activity.sonList = classifyBean.getChildinfo();
        // An empty or missing list leaves the adapter's earlier data in place and only reveals the
        // refresh button.
        if (activity.sonList != null && activity.sonList.size() > 0) {
            activity.adapter.setData(activity.sonList);
        } else {
            //显示空白页面
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
        // A message containing the last-page marker shows the last-page hint even when data was
        // set. msg must be non-null here.
        if (msg.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String err) {
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
