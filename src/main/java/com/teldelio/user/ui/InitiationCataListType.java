/*
 * Subclassing TypeToken keeps the generic type List<InitiationCataBean> at runtime, so Gson can
 * parse a JSON array into that list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.InitiationCataBean;

import java.util.List;

class InitiationCataListType extends TypeToken<List<InitiationCataBean>> {
    final InitiationDataCallback owner;

    InitiationCataListType(InitiationDataCallback owner) {
        this.owner = owner;
    }
}
