/*
 * Parses a received JSON message into the activity's bind request list. A syntax error shows a
 * failure toast and returns early; otherwise a non-null list is handed to the adapter and the
 * refresh view stops loading.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;

/**
 * 绑定请求回调
 */
class BindRequestCallback implements BaseActivity.MessageCallback {
	
	final BindRequestActivity activity;
	
	BindRequestCallback(BindRequestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String json) {
		try {
			// 用gson解析收到的json并装入对象当中
			Gson gson = new Gson();
			activity.requestList = gson.fromJson(json, new BindResTypeToken(this).getType());
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			activity.showToastMessage("操作失败");
			return;
		}
		// 成功
		if (activity.requestList != null) {
			activity.adapter.setItems(activity.requestList);
			activity.refreshView.finishLoading();
		}
	}
}
