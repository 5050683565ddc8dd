/*
 * Gson type token that keeps the generic type List<InitiationInfoBean> at runtime, so JSON can be
 * parsed into that list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.InitiationInfoBean;

import java.util.List;

class InitiationInfoTypeToken extends TypeToken<List<InitiationInfoBean>> {

    final InitiationCallback owner;

    InitiationInfoTypeToken(InitiationCallback owner) {
        this.owner = owner;
    }

}
