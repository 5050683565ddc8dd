/*
 * Opens AmuseAlbumActivity for the tapped tag, passing its name in the "tag_name" extra, then puts
 * the fragment's full tag list back into the adapter.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ximalaya.ting.android.opensdk.model.tag.Tag;

class AmusementTagItemClickListener implements AdapterView.OnItemClickListener {
    final AmusementFragment fragment;

    AmusementTagItemClickListener(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context, AmuseAlbumActivity.class);
        // The position indexes the adapter's current items, so the tag name is read before
        // setItems replaces them.
        intent.putExtra("tag_name", fragment.adapter.getItem(position).getTagName());
        fragment.startActivity(intent);
        // Whatever items the adapter held are replaced by the fragment's tags list.
        fragment.adapter.setItems(fragment.tags);
    }
}
