/*
 * Reacts to an album being chosen in a spinner on NResourceClassifyActivity by storing that
 * album's id and reloading its tracks from the first page.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class AlbumSelectListener implements AdapterView.OnItemSelectedListener {
    final NResourceClassifyActivity activity;

    AlbumSelectListener(NResourceClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.albums directly, so that list must be the one backing the
        // spinner, in the same order.
        LogUtils.error(BaseActivity.tag, "albumInfoList.get(position).getId()------->" + activity.albums.get(position).getId());
        // The numeric id is turned into a String by concatenating it with an empty string.
        activity.albumId = activity.albums.get(position).getId() + "";
        // Page is always "1", so picking an album restarts paging at the first page.
        activity.loadTracks(activity.albumId, "1", (activity.pageSize), true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
