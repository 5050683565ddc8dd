/*
 * Carries the generic type List<HomeworkMsgBean> for Gson. It is used when the first page of
 * homework messages replaces the list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkMsgBean;

import java.util.List;

class HomeworkMsgTypeToken3 extends TypeToken<List<HomeworkMsgBean>> {

	final HomeworkMsgCallback2 callback;

	HomeworkMsgTypeToken3(HomeworkMsgCallback2 callback) {
		super();
		this.callback = callback;
	}
}
