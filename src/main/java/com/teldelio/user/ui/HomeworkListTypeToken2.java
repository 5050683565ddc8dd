/*
 * A Gson TypeToken subclass that captures List<HomeworkBean>, so a JSON array deserializes with
 * its element type kept.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkBean;

import java.util.List;

class HomeworkListTypeToken2
    extends TypeToken<List<HomeworkBean>> {

    HomeworkListTypeToken2(PlanHomeworkCallback outer) {
        this.outer = outer;
    }

    final PlanHomeworkCallback outer;
}
