/*
 * Gson TypeToken subclass capturing List<ConfigInfoBean>, which lets Gson parse a JSON array into
 * a typed list of those beans.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.ConfigInfoBean;

import java.util.List;

class ConfigInfoListType2 extends TypeToken<List<ConfigInfoBean>> {
    final NightModeSettingCallback owner;

    ConfigInfoListType2(NightModeSettingCallback owner) {
        this.owner = owner;
    }
}
