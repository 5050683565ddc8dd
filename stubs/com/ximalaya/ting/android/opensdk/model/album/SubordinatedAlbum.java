package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Stand-in for the content SDK's SubordinatedAlbum: the album a track belongs to.
 */
public class SubordinatedAlbum {
    private final String albumTitle;

    public SubordinatedAlbum(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }
}
