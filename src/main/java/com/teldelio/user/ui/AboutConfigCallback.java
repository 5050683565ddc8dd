/*
 * Shows the night-mode summary on the about screen. The first ConfigInfoBean returned by the
 * config request is read, its content is parsed with Gson as a list of night-mode entries, and the
 * entries for week values 3 and 7 are turned into text for sleepNightText.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.ConfigInfoBean;
import com.teldelio.user.utils.JsonUtils;

import java.util.List;

class AboutConfigCallback implements BaseActivity.RequestCallback {

    final AboutEggrobotActivity activity;

    AboutConfigCallback(AboutEggrobotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        List configs = JsonUtils.parseList(data, ConfigInfoBean.class,
                new ConfigInfoListTypeToken(this).getType());
        // A null or empty config list shows 关闭 (off) instead of a summary.
        if (configs != null && configs.size() > 0) {
            String configContent = ((ConfigInfoBean) configs.get(0)).getConfigcontent();
            // configcontent is itself a JSON string, so it is parsed a second time, this time into
            // the night-mode list.
            List nightModes = (List) (new Gson()).fromJson(configContent, new NightModeSettingTypeToken3(this).getType());
            String summary = NightModeSettingActivity.buildSummary
                    (NightModeSettingActivity.findBeanByWeek(nightModes, 3),
                            NightModeSettingActivity.findBeanByWeek(nightModes, 7));
            this.activity.sleepNightText.setText(summary);
        } else {
            this.activity.sleepNightText.setText("关闭");
        }
    }

    /**
     * A failed request leaves sleepNightText unchanged.
     */
    @Override
    public void onError(String error) {
    }
}
