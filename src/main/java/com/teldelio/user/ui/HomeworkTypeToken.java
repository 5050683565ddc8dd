/*
 * Gson TypeToken that captures the generic type List<HomeworkBean>, so a JSON array can be parsed
 * into that typed list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkBean;

import java.util.List;

class HomeworkTypeToken extends TypeToken<List<HomeworkBean>> {
  final InspectRecordCallback2 holder;

  HomeworkTypeToken(final InspectRecordCallback2 holder) {
    this.holder = holder;
  }
}
