/*
 * Only the fields the catalogue sets are kept; the SDK's Track has more, such as its data id and
 * other play URLs.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/**
 * Stand-in for the content SDK's Track: one audio track of an album (duration in seconds).
 */
public class Track {
    private String trackTitle;
    private int duration;
    private String playUrl64;
    private String coverUrlMiddle;
    private String coverUrlSmall;
    private long playCount;
    private long commentCount;
    private SubordinatedAlbum album;

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getDuration() {
        return duration;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlSmall() {
        return coverUrlSmall;
    }

    public long getPlayCount() {
        return playCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }
}
