/*
 * Gson type token that keeps the generic type List<HomeworkBean> at runtime so homework lists can
 * be parsed. owner holds the InspectRecordCallback that built it.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkBean;

import java.util.List;

class HomeworkListTypeToken3 extends TypeToken<List<HomeworkBean>> {
    HomeworkListTypeToken3(InspectRecordCallback callback) {
        owner =callback;
    }
    final InspectRecordCallback owner;
}
