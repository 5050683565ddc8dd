package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Stand-in for the content SDK's AlbumList: one page of albums of a category and tag.
 */
public class AlbumList {
    private final String tagName;
    private final List<Album> albums;

    public AlbumList(String tagName, List<Album> albums) {
        this.tagName = tagName;
        this.albums = albums;
    }

    public String getTagName() {
        return tagName;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
