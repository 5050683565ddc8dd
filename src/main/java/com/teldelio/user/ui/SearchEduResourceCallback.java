/*
 * Receives a page of education album search results. On success it stops the progress dialog and
 * both refresh indicators, hides the retry button, appends the parsed albums to the activity's
 * list and redraws it.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.SyncAlbumBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class SearchEduResourceCallback implements BaseActivity.RequestCallback {
    final SearchEduResourceActivity activity;

    SearchEduResourceCallback(SearchEduResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String resultString) {
        activity.dismissProgressDialog();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.refreshButton.setVisibility(View.INVISIBLE);

        LogUtils.error(BaseActivity.tag, "result-->" + result);
        // Each page is parsed into albumBuffer first. A null parse adds nothing, but the list is
        // still refreshed below.
        activity.albumBuffer = JsonUtils.parseList(result, SyncAlbumBean.class, new SyncAlbumListTypeToken(this).getType());
        if (activity.albumBuffer != null) {
            // Results accumulate across pages because this only appends and never replaces the
            // list.
            activity.albums.addAll(activity.albumBuffer);
        }

        activity.refreshAlbums();
    }

    @Override
    public void onError(String errMsg) {
        // On error the retry button becomes visible and all loading indicators stop. A failed
        // pull-up takes the page back, so the next one asks for it again.
        if (activity.pageNumber > 1) {
            activity.pageNumber--;
        }
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.dismissProgressDialog();
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
