/*
 * Gson TypeToken capturing List<VoiceData> for parsing a JSON array; the ChatKeyWordCallback
 * reference is not read here.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.VoiceData;

import java.util.List;

class VoiceDataTypeToken extends TypeToken<List<VoiceData>> {
  final ChatKeyWordCallback holder;

  VoiceDataTypeToken(final ChatKeyWordCallback holder) {
    this.holder = holder;
  }
}
