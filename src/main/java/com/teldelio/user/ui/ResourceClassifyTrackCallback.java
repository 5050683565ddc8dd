/*
 * Takes a page of tracks from the Ximalaya SDK for NResourceClassifyActivity; type holds the
 * requested page number as a string. Both outcomes dismiss the progress dialog. Success hides the
 * refresh button, and failure shows it and posts a load-failure runnable.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

class ResourceClassifyTrackCallback implements IDataCallBack<TrackList> {
    final NResourceClassifyActivity activity;
    final String type;

    ResourceClassifyTrackCallback(NResourceClassifyActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(TrackList trackList) {
        activity.dismissProgressDialog();
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // An empty result on page 1 stays silent; on any later page a no-more-data toast is posted
        // to the UI thread.
        if (trackList == null || trackList.getTracks() == null || trackList.getTracks().size() == 0) {
            // Integer.valueOf throws NumberFormatException if type is not numeric.
            if (Integer.valueOf(type) != 1) {
                activity.runOnUiThread(new NoMoreDataToastRunnable(this));
            }
            return;
        }
        LogUtils.error(BaseActivity.TAG, "3.2.4getTracks结果----->" + trackList.getTracks());
        //详情数据List类型
        List<Track> tracks = trackList.getTracks();
        // Results are applied only when displayedTracks exists. Page 1 replaces the shown tracks;
        // new tracks are appended to tracks, which then becomes the displayed list.
        if (activity.displayedTracks != null) {
            if ("1".equals(type)) {
                // After one load, displayedTracks is the same list as tracks, so clearing it here
                // also empties tracks before the append.
                activity.displayedTracks.clear();
            }
            // For example, if page 1 loaded 20 tracks and page 2 brings 20 more, tracks holds 40
            // when the list refreshes.
            activity.tracks.addAll(tracks);
            activity.displayedTracks = activity.tracks;
            activity.refreshTrackList();
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.runOnUiThread(new LoadFailureRunnable2(this));

    }
}
