/*
 * Loads the night-lamp setting into NightModeSettingActivity. The reply is parsed as a list of
 * EggSettingBean, the first entry is stored as eggSetting, and its sleep_lamp value sets
 * lightSwitch.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.EggSettingBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.JsonUtils;

import java.util.List;

// 加载夜灯设置
class SleepLampCallback implements BaseActivity.RequestCallback {
    final NightModeSettingActivity activity;

    SleepLampCallback(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String code) {

        // Empty data returns early, which keeps the previous eggSetting and switch state.
        if (StringUtils.isEmpty(data)) {
            return;
        }

        // Only the first setting is used; an empty list is ignored.
        List<EggSettingBean> list = JsonUtils.parseList(data,
                EggSettingBean.class,
                new EggSettingTypeToken(this).getType());

        if (list == null || list.isEmpty()) {
            return;
        }

        // eggSetting is replaced before sleep_lamp is checked, so a setting without sleep_lamp
        // still becomes the current one.
        activity.eggSetting = list.get(0);

        // An empty sleep_lamp leaves the switch as it is; "0" turns it off and any other value,
        // such as "1", turns it on.
        if (StringUtils.isNotEmpty(activity.eggSetting.getSleep_lamp())) {
            if ("0".equals(activity.eggSetting.getSleep_lamp())) {
                // 夜灯关闭
                activity.lightSwitch.setChecked(false);
            } else {
                // 夜灯打开
                activity.lightSwitch.setChecked(true);
            }
        }
    }

    /**
     * Errors are ignored, so the screen keeps its current state.
     */
    @Override
    public void onError(String error) {

    }
}
