/*
 * Gives Gson the full generic type List<EggHwItemCkBean> through getType(), so a JSON array
 * decodes into typed beans.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.EggHwItemCkBean;

import java.util.List;

class EggHwItemTypeToken extends TypeToken<List<EggHwItemCkBean>> {

    EggHwItemTypeToken(CheckResultCallback owner) {
        this.owner = owner;
    }

    final CheckResultCallback owner;
}
