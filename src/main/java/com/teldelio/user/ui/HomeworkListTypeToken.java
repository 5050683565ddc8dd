/*
 * Subclassing TypeToken captures the generic type List<HomeworkBean>, so Gson can parse a JSON
 * array into that list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkBean;

import java.util.List;

class HomeworkListTypeToken extends TypeToken<List<HomeworkBean>> {
		final PlanHomeworkCallback owner;

		HomeworkListTypeToken(PlanHomeworkCallback owner) {
			super();
			this.owner = owner;
		}
	}
