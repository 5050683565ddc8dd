/*
 * Opens the detail screen for a tapped album in AmuseAlbumActivity's list. It reads the album at
 * the tapped position from that activity's adapter and passes its id and title as intent extras.
 * It then refills the adapter from the activity's albums list.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AmuseAlbumActivity activity;

    AlbumItemClickListener(AmuseAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error(BaseActivity.tag, "点击了==" + activity.adapter.getItem(position).getId());
        Intent intent = new Intent(activity, AmuseAlbumDetailActivity.class);
        // The id is joined onto an empty string so the extra is stored as a String; for example,
        // id 42 becomes "42".
        intent.putExtra("album_id", "" + activity.adapter.getItem(position).getId());
        intent.putExtra("album_name", activity.adapter.getItem(position).getAlbumTitle());
        activity.startActivity(intent);
        activity.adapter.setData(activity.albums);
    }
}
