/*
 * A Gson TypeToken subclass that captures List<PushMessageBean>. Its getType supplies the generic
 * list type for parsing JSON.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.PushMessageBean;

import java.util.List;

class PushMessageListType2 extends TypeToken<List<PushMessageBean>> {
    final PushListLoadCallback outer;

    PushMessageListType2(PushListLoadCallback outer) {
        this.outer = outer;
    }
}
