/*
 * Gson type holder whose getType() yields the generic List<HomeworkMsgBean>, so a JSON array can
 * be parsed into that list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkMsgBean;

import java.util.List;

class HomeworkMsgTypeToken extends TypeToken<List<HomeworkMsgBean>> {
    final HomeworkMsgCallback owner;

    HomeworkMsgTypeToken(HomeworkMsgCallback callback) {
        this.owner = callback;
    }
}
