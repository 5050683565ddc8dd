/*
 * Gson TypeToken subclass capturing List<HomeworkBean>, so a JSON array of homework entries can be
 * parsed into a typed list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkBean;

import java.util.List;

class HomeworkListType extends TypeToken<List<HomeworkBean>> {
    final TPlanHomeworkResultCallback outer;

    HomeworkListType(TPlanHomeworkResultCallback outer) {
        this.outer = outer;
    }
}
