/*
 * Gson TypeToken that captures List<InitiationInfoBean>, so JSON arrays can be read into that
 * generic list type. It also holds a CognitiveInfoCallback.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.InitiationInfoBean;

import java.util.List;

class InitiationInfoTypeToken2 extends TypeToken<List<InitiationInfoBean>> {
   final CognitiveInfoCallback callback;

   InitiationInfoTypeToken2(CognitiveInfoCallback callback) {
      this.callback = callback;
   }
}
