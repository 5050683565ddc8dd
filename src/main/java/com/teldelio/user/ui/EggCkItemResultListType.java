/*
 * Gson TypeToken that captures List<EggCkItemResultBean>, so getType returns the full generic type
 * for parsing; owner is only stored.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.EggCkItemResultBean;

import java.util.List;

class EggCkItemResultListType extends TypeToken<List<EggCkItemResultBean>> {
    final CheckResultItemCallback owner;

    EggCkItemResultListType(CheckResultItemCallback owner) {
        this.owner = owner;
    }
}
