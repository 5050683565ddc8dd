/*
 * Gson type token for List<BiaoqianData>. Its getType() keeps the element type that erasure drops,
 * for parsing JSON arrays.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.BiaoqianData;

import java.util.List;

class BiaoqianTypeToken extends TypeToken<List<BiaoqianData>> {

    final TagListCallback2 owner;

    BiaoqianTypeToken(TagListCallback2 owner) {
        this.owner = owner;
    }
}
