/*
 * Gson TypeToken subclass that captures the type List<SceneResourceInfoBean>, so a JSON array can
 * be parsed into that list type.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.SceneResourceInfoBean;

import java.util.List;

class SceneResourceTypeToken extends TypeToken<List<SceneResourceInfoBean>> {



  final ScenePlayerLoadCallback outer;

  SceneResourceTypeToken(ScenePlayerLoadCallback outer) {
    this.outer = outer;

  }
}
