/*
 * Opens the album detail screen for the tapped row. It passes the album id, the album title and
 * the static NAmusementActivity.username as extras. It then hands the fragment's albums list back
 * to the adapter.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ximalaya.ting.android.opensdk.model.album.Album;

class AmusementItemClickListener implements AdapterView.OnItemClickListener {
    private final NAmusementFragment fragment;

    AmusementItemClickListener(NAmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent it = new Intent(fragment.context, AmuseAlbumDetailActivity.class);
        // Appending "" turns the numeric id into a String extra, so the receiving screen has to
        // read it with getStringExtra.
        it.putExtra("album_id", fragment.adapter.getItem(position).getId() + "");
        it.putExtra("album_name", fragment.adapter.getItem(position).getAlbumTitle());
        it.putExtra("hxusername", NAmusementActivity.username);
        fragment.startActivity(it);
        fragment.adapter.setData(fragment.albums);

    }
}
