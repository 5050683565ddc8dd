/*
 * Subclasses Gson's TypeToken so that getType() yields List<HomeworkMsgBean>, for parsing a JSON
 * array of homework messages.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkMsgBean;

import java.util.List;

class HomeworkMsgTypeToken2 extends TypeToken<List<HomeworkMsgBean>> {
    private final HomeworkMsgCallback2 callback;

    HomeworkMsgTypeToken2(HomeworkMsgCallback2 callback) {
        this.callback = callback;
    }
}
