/*
 * Gson type token for List<YfResourceBean>. Its getType() keeps the element type that erasure
 * drops, for parsing JSON arrays.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.YfResourceBean;

import java.util.List;

class YfResourceTypeToken extends TypeToken<List<YfResourceBean>> {

    final AudioListCallback owner;

    YfResourceTypeToken(AudioListCallback owner) {
        this.owner = owner;
    }
}
