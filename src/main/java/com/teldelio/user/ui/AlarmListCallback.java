/*
 * Handles the reply to the alarm configuration request. It parses the content into config beans,
 * turns each config's content into an AlarmBean appended to the activity's alarms, and then calls
 * updateAlarmFlags. A null parse result closes the screen, and a request error shows the refresh
 * button again.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.AlarmBean;
import com.teldelio.user.domain.ConfigInfoBean;
import com.teldelio.user.utils.JsonUtils;

class AlarmListCallback implements BaseActivity.RequestCallback {

    final AlarmListActivity activity;

    AlarmListCallback(final AlarmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, String msg, String state) {
        // The parsed list replaces activity.configs outright; the alarms list is not cleared here,
        // so the new alarms are added after any already present.
        activity.configs = JsonUtils.parseList(content, ConfigInfoBean.class
                , new ConfigInfoListType(this).getType());
        if (activity.configs != null) {
            activity.refreshButton.setVisibility(View.INVISIBLE);
            Gson gson = new Gson();
            AlarmBean temp = null;
            // Each entry is parsed on its own. A config whose content Gson cannot read only shows
            // a toast and is skipped, and the remaining entries are still added before the flags
            // update.
            for (int i = 0, len = activity.configs.size(); i < len; i++) {
                try {
                    temp = gson.fromJson(activity.configs.get(i).getConfigcontent(), AlarmBean.class);
                    activity.alarms.add(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.showToastMessage("请求失败");
                }
            }
            activity.updateAlarmFlags();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.refreshButton.setVisibility(View.VISIBLE);
    }

}
