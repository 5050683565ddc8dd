/*
 * After the night mode settings are saved, parses the submitted state, picks the workday and
 * weekend entries, and returns their summary to the caller before closing.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;

import java.util.List;

class NightModeResultCallback implements BaseActivity.RequestCallback2 {

    final NightModeSettingActivity activity;
    /**
     * state is the JSON this callback was built with. onSuccess ignores its own arguments and
     * parses this instead.
     */
    final String state;

    NightModeResultCallback(NightModeSettingActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(String data, String msg, String status) {
        List list = (new Gson()).fromJson(state, (new NightModeSettingTypeToken2(this)).getType());
        // Week value 3 fills workdaySetting and week value 7 fills weekendSetting.
        activity.workdaySetting = NightModeSettingActivity.findBeanByWeek(list, 3);
        activity.weekendSetting = NightModeSettingActivity.findBeanByWeek(list, 7);
        String summary = NightModeSettingActivity.buildSummary(activity.workdaySetting, activity.weekendSetting);
        // The summary goes back as the nightModeState extra with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("nightModeState", summary));
        activity.finish();
    }

    @Override
    public void onError(String msg) {
    }
}
