/*
 * A Gson TypeToken subclass that captures the generic type List<AlbumBean>. Gson can then turn a
 * JSON array into album beans without losing the element type.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.AlbumBean;

import java.util.List;

class AlbumTypeToken extends TypeToken<List<AlbumBean>> {
  final RobotAlbumLoadCallback handler;

  AlbumTypeToken(RobotAlbumLoadCallback handler) {
    this.handler = handler;
  }
}
