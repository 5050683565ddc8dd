/*
 * Reads the album at the clicked position from the fragment's adapter and opens the activity
 * chosen by its source string, passing the static SyncAlbumActivity.hxUsername.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.bean.SyncAlbumBean;

/**
 * 同步专辑列表点击：喜马拉雅专辑打开专辑详情，yfjy 专辑打开音频列表
 */
class SyncAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final SyncAlbumFragment fragment;

    SyncAlbumItemClickListener(SyncAlbumFragment syncAlbumFragment) {
        this.fragment = syncAlbumFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A String switch throws on a null source, and sources other than the two cases do
        // nothing.
        switch(fragment.adapter.getItem(position).getSource()) {
            case "xmly":
                Intent intent = new Intent(fragment.context, AmuseAlbumDetailActivity.class);
                intent.putExtra("album_id", fragment.adapter.getItem(position).getXmlyid() + "");
                intent.putExtra("album_name", fragment.adapter.getItem(position).getName());
                intent.putExtra("hxusername", SyncAlbumActivity.hxUsername);
                fragment.startActivity(intent);
                // Resets the adapter's items to the fragment's dataList after the detail screen is
                // started.
                fragment.adapter.setItems(fragment.dataList);
                break;
            case "yfjy":
                // CLEAR_TOP with SINGLE_TOP reuses an existing YFAudioListActivity in the task,
                // clearing the activities above it instead of stacking a new copy.
                fragment.startActivity(new Intent(fragment.context, YFAudioListActivity.class).
                        putExtra("albumName", fragment.adapter.getItem(position).getName()).
                        putExtra("robothxname", SyncAlbumActivity.hxUsername).addFlags(Intent.
                        FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }
}
