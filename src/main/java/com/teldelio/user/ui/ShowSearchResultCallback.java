/*
 * Handles one page of search results. It ends the refresh, parses the JSON list and appends it to
 * the accumulated results, then shows hints based on the last-page marker in the reply message.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.JsonUtils;

class ShowSearchResultCallback implements BaseActivity.RequestCallback {
    final ShowSearchResultActivity activity;
    final String page;

    ShowSearchResultCallback(ShowSearchResultActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result, String retmessage, String state) {
        activity.finishRefresh();

        // musicResults holds only this page. If parsing yields null, nothing is appended.
        activity.musicResults = JsonUtils.parseList(result, VideoInfo.class, new VideoInfoListToken2(this).getType());

        // The adapter is updated only when the accumulated list exists, and this happens before
        // the first-page check below.
        if (activity.videoResults != null) {
            if (activity.musicResults != null) {
                activity.videoResults.addAll(activity.musicResults);
            }
            activity.resultAdapter.setItems(activity.videoResults);
        }

        // When page is "1" and the message contains the last-page marker, only the no-match
        // toast is shown.
        if ("1".equals(page) && retmessage.contains("最后一页")) {
            activity.showToastMessage("尚未搜索到相匹配的资源");
            return;
        }

        // Reached only when the first-page case did not return, so later pages get the last-page
        // hint instead of the no-match toast.
        if (retmessage.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String errormessage) {
        activity.finishRefresh();
    }
}
