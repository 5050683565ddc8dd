/*
 * Handles the result of a paged track request for AmuseAlbumDetailActivity. Both outcomes first
 * close the progress dialog and end any header or footer refresh. On success, an empty page either
 * reveals the detail button (first page) or posts a no-more-data notice (later pages). A non-empty
 * page is appended to the activity's track buffer and the list is redrawn. On failure, the refresh
 * button is shown and a failure runnable is posted.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

class AlbumTrackCallback implements IDataCallBack<TrackList> {
    final AmuseAlbumDetailActivity activity;
    /**
     * page holds the requested page number as text, such as "1", and is parsed only when the
     * result is empty.
     */
    final String page;

    AlbumTrackCallback(AmuseAlbumDetailActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(TrackList trackList) {
        activity.dismissProgressDialog();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        // A successful answer hides the refresh button, even when it carries no tracks.
        activity.refreshButton.setVisibility(View.INVISIBLE);
        if (trackList == null || trackList.getTracks() == null || trackList.getTracks().size() == 0) {
            // page must parse as an integer, or valueOf throws. When it equals 1, the detail
            // button is shown instead of the no-more-data notice.
            if (Integer.valueOf(page) == 1) {
                activity.detailButton.setVisibility(View.VISIBLE);
            } else {
                activity.runOnUiThread(new NoMoreDataRunnable2(this));
            }
        } else {
            activity.detailButton.setVisibility(View.INVISIBLE);
            LogUtils.error(BaseActivity.tag, "3.2.4getTracks结果----->" + trackList.getTracks());
            if (activity.tracks != null) {
                // New tracks are appended to trackBuffer rather than replacing it, so tracks
                // points at the combined list of every page loaded so far.
                activity.trackBuffer.addAll(trackList.getTracks());
                activity.tracks = activity.trackBuffer;
                activity.refreshTracks();
            }
            LogUtils.error(BaseActivity.tag, "3.2.4中showlist.size------->" + activity.tracks.size());
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
        // The refresh button is shown only on error, giving the user a way to retry.
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.runOnUiThread(new LoadFailureRunnable(this));
    }
}
