package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Stand-in for the content SDK's SubordinatedAlbum: the album a track belongs to.
 */
public class SubordinatedAlbum {
    private final long albumId;
    private final String albumTitle;

    public SubordinatedAlbum(long albumId, String albumTitle) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }
}
