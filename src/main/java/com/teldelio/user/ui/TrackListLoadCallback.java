/*
 * Handles the reply to a track list request for ResourceClassifyFragment. Either outcome closes
 * the progress dialog and ends both the header and footer refresh animations. Success hides the
 * retry button and appends the tracks, while failure shows the retry button and logs the code and
 * message.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

/**
 * Receives the tracks of the fragment's album and adds them to its list.
 */
class TrackListLoadCallback implements IDataCallBack<TrackList> {
    final ResourceClassifyFragment fragment;

    TrackListLoadCallback(ResourceClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TrackList trackList) {
        fragment.dismissProgress();
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
        fragment.refreshButton.setVisibility(View.INVISIBLE);
        // A null reply or a null track list leaves the list untouched, yet the retry button stays
        // hidden.
        if (trackList == null || trackList.getTracks() == null) return;
        // Tracks are appended to what the list already holds, not put in its place.
        fragment.trackList.addAll(trackList.getTracks());
        fragment.updateTrackList();
    }

    @Override
    public void onError(int code, String message) {
        fragment.dismissProgress();
        fragment.refreshView.onHeaderRefreshComplete();
        fragment.refreshView.onFooterRefreshComplete();
        fragment.refreshButton.setVisibility(View.VISIBLE);
        LogUtils.error(ResourceClassifyFragment.logTag, "错误为---->" + code + "----->" + message);
    }
}
