/*
 * List item listener that opens YFAudioListActivity for the tapped album, passing the album's
 * name, the current classify name and the activity's hxUsername.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class YFAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final YFAlbumActivity activity;

    YFAlbumItemClickListener(YFAlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes the adapter directly, so the list must have no header rows. The flags bring
     * an existing YFAudioListActivity to the top and clear the screens above it instead of
     * stacking a new copy.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //此处进入二级目录
        activity.startActivity(new Intent(activity, YFAudioListActivity.class)
                .putExtra("albumName", activity.adapter.getItem(position).getName())
                .putExtra("classify_name", activity.classifyName).putExtra("robothxname", activity.hxUsername)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
