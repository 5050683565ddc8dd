/*
 * Handles a track search result for NShowSearchResultActivity. It hides the progress dialog and
 * the refresh button. Found tracks are appended to the activity's list and shown. When nothing is
 * found, type "1" reveals albumDetailButton and any other type posts NoMoreDataRunnable3. On error
 * the refresh button is made visible again.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;

class SearchTrackCallback implements IDataCallBack<SearchTrackList> {
    final NShowSearchResultActivity activity;
    final String type;

    SearchTrackCallback(NShowSearchResultActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(SearchTrackList searchTrackList) {
        activity.dismissProgressDialog();
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // When results is null the reply is dropped after the progress dialog is hidden, and
        // nothing is appended.
        if (activity.results == null) {
            return;
        }
        LogUtils.error(BaseActivity.tag, "searchTrackList.getTracks---->"
                + (searchTrackList.getTracks() != null) + "---->"
                + (searchTrackList != null) + "-----》"
                + (searchTrackList.getTracks() != null ? searchTrackList.getTracks().size() : 0));
        if (searchTrackList.getTracks() != null && searchTrackList != null&&searchTrackList.getTracks().size()!=0) {
            LogUtils.error(BaseActivity.tag, "searchTrackList-->" + searchTrackList.toString());

            // Tracks are appended rather than replaced, so successive pages build up in one list.
            // results then points at that same list.
            activity.tracks.addAll(searchTrackList.getTracks());
            activity.results = activity.tracks;
            LogUtils.error(BaseActivity.tag, "mTrackList.size---->" + activity.tracks.size());
            activity.updateAdapter();
        } else {
            // The type must be a numeric string, because Integer.valueOf throws on anything else.
            if(Integer.valueOf(type)==1){
                activity.albumDetailButton.setVisibility(View.VISIBLE);
            }else{
                // The no-more-data notice is posted through runOnUiThread instead of being run
                // directly.
                NoMoreDataRunnable3 runnable = new NoMoreDataRunnable3(this);
                activity.runOnUiThread(runnable);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissProgressDialog();
        activity.refreshButton.setVisibility(View.VISIBLE);
    }
}
