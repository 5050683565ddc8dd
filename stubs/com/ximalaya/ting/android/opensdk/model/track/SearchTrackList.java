package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

/**
 * Stand-in for the content SDK's SearchTrackList: one page of the tracks that match a search.
 */
public class SearchTrackList {
    private final List<Track> tracks;

    public SearchTrackList(List<Track> tracks) {
        this.tracks = tracks;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
