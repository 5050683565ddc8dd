/*
 * Only the fields the catalogue fills are kept; the SDK's Album also has an announcer and a track
 * count.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Stand-in for the content SDK's Album: one album of the catalogue, in its category and tags.
 */
public class Album {
    private long id;
    private String albumTitle;
    private String coverUrlMiddle;
    private long playCount;
    private long subscribeCount;
    private long updatedAt;
    private long categoryId;
    private List<String> tags;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getSubscribeCount() {
        return subscribeCount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public List<String> getTags() {
        return tags;
    }
}
