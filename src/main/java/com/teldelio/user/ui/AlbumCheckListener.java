/*
 * Keeps an album's selected flag in step with its row checkbox, then has the activity's album
 * adapter refresh its items so the list shows the new selection.
 */
package com.teldelio.user.ui;

import android.widget.CompoundButton;

import com.teldelio.user.adapter.ViewHolder;

class AlbumCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ViewHolder holder;
    final RobotAlbumActivity.AlbumAdapter adapter;

    AlbumCheckListener(RobotAlbumActivity.AlbumAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The holder's position picks the album in the outer activity's list, so the holder must
        // carry the row's current position when the box toggles.
        this.adapter.outer.albums.get(this.holder.position).setSelected(isChecked);
        this.adapter.outer.albumAdapter.refreshItems();
    }
}
