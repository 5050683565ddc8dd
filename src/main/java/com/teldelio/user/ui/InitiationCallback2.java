/*
 * Handles the reply to a request made from InitiationActivity. On success it parses the JSON
 * result into one InitiationInfoBean and passes that same bean to showReplyInfo and then to
 * refreshCatalogueById. On error it only logs.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.utils.LogUtils;

class InitiationCallback2 implements BaseActivity.RequestCallback {
	final InitiationActivity activity;
	InitiationCallback2(InitiationActivity activity){this.activity=activity;}

	@Override
	public void onSuccess(String result,String msg,String state) {
		LogUtils.error(InitiationActivity.TAG, "结果： " + result);
		// If the result is not valid JSON for the bean, Gson throws and neither activity method
		// runs.
		InitiationInfoBean bean = new Gson().fromJson(result, InitiationInfoBean.class);
		activity.showReplyInfo(bean);
		activity.refreshCatalogueById(bean);
	}

	@Override
	public void onError(String msg) {
		LogUtils.error(InitiationActivity.TAG, "请求失败");
	}

}
