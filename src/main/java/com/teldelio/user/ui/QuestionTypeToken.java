/*
 * Subclassing TypeToken keeps the generic List<QuestionTypeBean> type at runtime so Gson can build
 * a typed list; the holder is only stored.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.QuestionTypeBean;

import java.util.List;

class QuestionTypeToken extends TypeToken<List<QuestionTypeBean>> {
	final QuestionTypeCallback holder;

	QuestionTypeToken(QuestionTypeCallback holder) {
		this.holder = holder;
	}
}
