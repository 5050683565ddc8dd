/*
 * Subclassing TypeToken fixes List<QuestionBean> as its type argument, so getType() returns that
 * full generic type for Gson parsing.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.QuestionBean;

import java.util.List;

class QuestionListTypeToken2 extends TypeToken<List<QuestionBean>> {
    final QuestionListCallback2 owner;
    QuestionListTypeToken2(QuestionListCallback2 owner) {
        this.owner = owner;
    }

}
