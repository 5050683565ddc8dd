package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.SyncAlbumBean;

import java.util.List;

/**
 * Gson type token for List<SyncAlbumBean>, so a JSON array parses with its element type kept.
 */
class SyncAlbumListToken extends TypeToken<List<SyncAlbumBean>> {
   final SyncAlbumCallback2 callback;

   SyncAlbumListToken(SyncAlbumCallback2 callback) {
      this.callback = callback;
   }
}
