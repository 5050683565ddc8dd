/*
 * Gson TypeToken subclass whose type is List<PushMessageBean>, so a JSON array can be parsed with
 * its element type kept.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.PushMessageBean;

import java.util.List;

class PushMessageListType extends TypeToken<List<PushMessageBean>> {
    final PushListLoader host;

    PushMessageListType(PushListLoader host) {
        this.host = host;
    }
}
