/*
 * Subclasses Gson's TypeToken so that List<ConfigInfoBean> keeps its generic type for fromJson;
 * owner is only stored.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.ConfigInfoBean;

import java.util.List;

/**
 * Config info list 类型引用
 */
class ConfigInfoListTypeToken extends TypeToken<List<ConfigInfoBean>> {
    final AboutConfigCallback owner;

    ConfigInfoListTypeToken(AboutConfigCallback owner) {
        this.owner = owner;
    }
}
