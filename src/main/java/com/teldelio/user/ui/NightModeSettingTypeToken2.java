/*
 * Subclasses Gson's TypeToken so that getType() yields List<NightModeSettingBean>, the shape of
 * the night mode content JSON.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.bean.NightModeSettingBean;

import java.util.List;

class NightModeSettingTypeToken2 extends TypeToken<List<NightModeSettingBean>> {
    private final NightModeResultCallback callback;

    NightModeSettingTypeToken2(NightModeResultCallback callback) {
        this.callback = callback;
    }
}
