/*
 * Loads the stored night mode configuration. The reply is parsed as a list of ConfigInfoBean, and
 * the first entry's configcontent is itself JSON holding NightModeSettingBean items. A null or
 * empty list falls back to the activity's defaults. Otherwise the config id is kept, and the
 * workday and weekend settings are picked by week values 3 and 7. The UI is refreshed on both
 * paths, and onError does nothing.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.NightModeSettingBean;
import com.teldelio.user.domain.ConfigInfoBean;

import java.util.List;

class NightModeSettingCallback implements BaseActivity.JsonCallback {
    private final NightModeSettingActivity activity;

    NightModeSettingCallback(NightModeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String username, String phone) {
        List<ConfigInfoBean> configInfo = com.teldelio.user.utils.JsonUtils.parseList(result, ConfigInfoBean.class, new ConfigInfoListType2(this).getType());
        if (configInfo == null || configInfo.size() <= 0) {
            activity.loadDefaultSettings();
        } else {
            // Only the first config entry is read; any further entries are ignored.
            ConfigInfoBean configInfoBean = configInfo.get(0);
            activity.configId = configInfoBean.getConfigid();
            String content = configInfoBean.getConfigcontent();
            Gson gson = new Gson();
            List<NightModeSettingBean> dataList = gson.fromJson(content, new NightModeSettingTypeToken(this).getType());
            activity.workdaySetting = NightModeSettingActivity.findBeanByWeek(dataList, 3);
            activity.weekendSetting = NightModeSettingActivity.findBeanByWeek(dataList, 7);
        }
        activity.refreshUi();
    }

    @Override
    public void onError(String result) {

    }
}
