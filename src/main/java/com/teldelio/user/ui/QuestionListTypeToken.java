/*
 * Gson TypeToken subclass that captures List<QuestionBean>, so Gson can build a typed list of
 * QuestionBean from a JSON array despite erasure.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.QuestionBean;

import java.util.List;

class QuestionListTypeToken extends TypeToken<List<QuestionBean>> {
    final QuestionListCallback owner;

    QuestionListTypeToken(QuestionListCallback owner) {
        this.owner = owner;
    }
}
