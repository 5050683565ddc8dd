/*
 * Handles the robot-settings reply for AutoInteractionActivity by writing the first setting into
 * the activity and updating its nature, role and auto-talk controls. Errors are only logged and
 * leave the screen unchanged.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.EggSettingBean;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

class AutoInteractionCallback implements BaseActivity.RequestCallback{
	final AutoInteractionActivity activity;
	AutoInteractionCallback(AutoInteractionActivity activity){
		this.activity = activity;
	}
	/**
	 * 读取机器人设置并刷新界面
	 */
	@Override
	public void onSuccess(String result, String msg,
			String state) {
		// The result is parsed as a JSON list of settings. Only the first entry is used, and an
		// empty list leaves the activity untouched.
		List<EggSettingBean> settings = new Gson().fromJson(result, new EggSettingListTypeToken2(this).getType());
		if (StringUtils.isNotEmpty(settings)) {
			activity.setting = settings.get(0);
			activity.natureView.setText(OptionCodes.fromCode(OptionCodes.moodTypes, activity.setting.getEgg_nature()));
			activity.roleView.setText(OptionCodes.fromCode(OptionCodes.expertTypes, activity.setting.getEgg_role()));

			// "0" turns auto talk off and any other non-empty value turns it on, keeping the
			// switch and the flag in step. An empty value changes neither.
			if (StringUtils.isNotEmpty(activity.setting.getAuto_interactive())) {
				if ("0".equals(activity.setting.getAuto_interactive())) {
					activity.autoTalkSwitch.setSelected(false);
					activity.autoTalkEnabled = false;
				} else {
					activity.autoTalkSwitch.setSelected(true);
					activity.autoTalkEnabled = true;
				}
			}
		}
	}
	@Override
	public void onError(String error) {
		LogUtils.error("接口异常：", error);
	}
}
