/*
 * Opens a detail screen for a tapped search result, chosen by the item's source. "yfjy" opens
 * YFAudioListActivity with the album name and robot hx name. "xmly" opens AmuseAlbumDetailActivity
 * with album id, name and hx user name, then resets the adapter to activity.albums. Any other
 * source does nothing.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class SearchEduResourceItemClickListener implements AdapterView.OnItemClickListener {
    final SearchEduResourceActivity activity;

    SearchEduResourceItemClickListener(SearchEduResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String albumSource = activity.adapter.getItem(position).getSource();
        // A switch on a String throws NullPointerException if getSource returns null.
        switch (albumSource) {
            case "yfjy":
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task: screens above
                // it are closed and it receives the intent instead of being created anew.
                activity.startActivity(new Intent(activity, YFAudioListActivity.class)
                        .putExtra("albumName", activity.adapter.getItem(position).getName())
                        .putExtra("robothxname", activity.hxUsername)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;
            case "xmly":
                Intent intent = new Intent(activity, AmuseAlbumDetailActivity.class);
                // Concatenating with "" turns the id into text, so 42 becomes "42".
                intent.putExtra("album_id", "" + activity.adapter.getItem(position).getXmlyid());
                intent.putExtra("album_name", activity.adapter.getItem(position).getName());
                intent.putExtra("hxusername", activity.hxUsername);

                activity.startActivity(intent);
                // Only this branch resets the adapter's items to the activity's albums after
                // launching.
                activity.adapter.setItems(activity.albums);
                break;
            default:
                break;
        }
    }
}
