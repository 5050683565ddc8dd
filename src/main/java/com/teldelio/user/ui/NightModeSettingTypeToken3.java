/*
 * Gson TypeToken capturing List<NightModeSettingBean> so a JSON array parses into typed beans; the
 * AboutConfigCallback reference is not read here.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.NightModeSettingBean;

import java.util.List;

class NightModeSettingTypeToken3 extends TypeToken<List<NightModeSettingBean>> {
  final AboutConfigCallback nightModeHolder;

  NightModeSettingTypeToken3(final AboutConfigCallback nightModeHolder) {
    this.nightModeHolder = nightModeHolder;
  }
}
