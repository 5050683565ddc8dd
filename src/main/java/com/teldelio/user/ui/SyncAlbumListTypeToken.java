/*
 * Subclassing TypeToken fixes List<SyncAlbumBean> as its type argument, so getType() returns that
 * full generic type for Gson parsing.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.SyncAlbumBean;

import java.util.List;

class SyncAlbumListTypeToken extends TypeToken<List<SyncAlbumBean>> {
    final SearchEduResourceCallback owner;
    SyncAlbumListTypeToken(SearchEduResourceCallback callback) {
        this.owner = callback;
    }
}
