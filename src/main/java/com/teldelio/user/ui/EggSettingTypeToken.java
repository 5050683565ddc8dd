/*
 * Gson type token for List<EggSettingBean>. Its getType() keeps the element type that erasure
 * drops, for parsing JSON arrays.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.EggSettingBean;

import java.util.List;

class EggSettingTypeToken extends TypeToken<List<EggSettingBean>> {

    final SleepLampCallback owner;

    EggSettingTypeToken(SleepLampCallback owner) {
        this.owner = owner;
    }
}
