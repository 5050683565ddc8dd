/*
 * Subclassing TypeToken fixes List<InitiationCataBean> as its type argument, so getType() returns
 * that full generic type for Gson to parse.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.InitiationCataBean;

import java.util.List;

class InitiationCataListTypeToken extends TypeToken<List<InitiationCataBean>> {
    final CognitiveDataCallback owner;

    InitiationCataListTypeToken(CognitiveDataCallback owner) {
        this.owner = owner;
    }
}
