/*
 * A Gson TypeToken subclass that captures List<ConfigInfoBean>, so its type can be handed to Gson
 * when parsing a JSON array.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.ConfigInfoBean;

import java.util.List;

class ConfigInfoListType extends TypeToken<List<ConfigInfoBean>> {
    final AlarmListCallback owner;

    ConfigInfoListType(AlarmListCallback owner) {
        this.owner = owner;
    }
}
