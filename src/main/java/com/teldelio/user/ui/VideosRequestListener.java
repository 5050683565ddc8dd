package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.JsonUtils;

class VideosRequestListener implements BaseActivity.RequestCallback {
    final VideosActivity activity;
    final String page;

    VideosRequestListener(VideosActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override // com.teldelio.user.BaseActivity.RequestCallback
    public void onSuccess(String result, String msg, String state) {
        // Both refresh states are finished, because either a pull-down or a pull-up may have
        // started this request.
        activity.refreshView.finishHeaderRefresh();
        activity.refreshView.finishFooterRefresh();
        activity.videoList = JsonUtils.parseList(result, VideoInfo.class, new VideoListToken(this).getType());
        // The retry button shows only after an error.
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // When the first page comes back with the last-page marker, the page shows the empty hint
        // and returns before anything is added.
        if ("1".equals(page) && msg.contains("最后一页")) {
            activity.showToastMessage("暂无视频资源");
            return;
        }
        // Results are appended to videoItems, not swapped in, so each page adds to the ones before
        // it.
        if (activity.videoItems != null) {
            if (activity.videoList != null) {
                activity.videoItems.addAll(activity.videoList);
            }
            activity.videoAdapter.setItems(activity.videoItems);
        }
        if (msg.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override // com.teldelio.user.BaseActivity.RequestCallback
    public void onError(String error) {
        // A failed pull-up takes the page back, so the next one asks for it again. The retry
        // button, which loads the current page, is shown only while no video is listed.
        if (!"1".equals(page)) {
            activity.pageNumber--;
        }
        if (activity.videoItems == null || activity.videoItems.size() == 0) {
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
        activity.refreshView.finishHeaderRefresh();
        activity.refreshView.finishFooterRefresh();
    }
}
