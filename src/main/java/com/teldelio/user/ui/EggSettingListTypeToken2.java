/*
 * Captures the generic type List<EggSettingBean> at runtime so Gson can deserialize a JSON array
 * into setting objects.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.EggSettingBean;

import java.util.List;

class EggSettingListTypeToken2 extends TypeToken<List<EggSettingBean>> {
    final AutoInteractionCallback owner;

    EggSettingListTypeToken2(AutoInteractionCallback owner) {
        this.owner = owner;
    }
}
