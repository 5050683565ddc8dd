/*
 * Captures the full generic type List<AdviceData> at runtime, letting Gson turn a JSON array into
 * advice objects.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.AdviceData;

import java.util.List;

class AdviceListTypeToken extends TypeToken<List<AdviceData>> {
    final PsychoanalyticListCallback owner;

    AdviceListTypeToken(PsychoanalyticListCallback owner) {
        this.owner = owner;
    }
}
