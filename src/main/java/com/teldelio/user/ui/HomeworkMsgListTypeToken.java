/*
 * Subclassing TypeToken fixes List<HomeworkMsgBean> as its type argument, so getType() returns
 * that full generic type for Gson parsing.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.HomeworkMsgBean;

import java.util.List;

class HomeworkMsgListTypeToken extends TypeToken<List<HomeworkMsgBean>> {
    final HomeworkMsgCallback owner;
    HomeworkMsgListTypeToken(HomeworkMsgCallback owner) {
        this.owner = owner;
    }
}
