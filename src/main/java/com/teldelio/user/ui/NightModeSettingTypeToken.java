/*
 * Gson TypeToken subclass that captures List<NightModeSettingBean>, so Gson can deserialize a JSON
 * array into that generic list type.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.NightModeSettingBean;

import java.util.List;

class NightModeSettingTypeToken extends TypeToken<List<NightModeSettingBean>> {
    final NightModeSettingCallback owner;

    NightModeSettingTypeToken(NightModeSettingCallback owner) {
        super();
        this.owner = owner;
    }
}
