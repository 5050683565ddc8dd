/*
 * Gson TypeToken subclass that captures List<HomeworkBean>, so Gson can deserialize a JSON array
 * into that generic list type.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkBean;

import java.util.List;

class HomeworkListTypeToken4 extends TypeToken<List<HomeworkBean>> {
    final TPlanHomeworkResultCallback owner;

    HomeworkListTypeToken4(TPlanHomeworkResultCallback owner) {
        super();
        this.owner = owner;
    }
}
