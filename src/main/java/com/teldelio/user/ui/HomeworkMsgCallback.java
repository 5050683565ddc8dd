/*
 * Handles one page of homework messages for THomeworkMsgActivity. The reply's data field is parsed
 * with Gson: page 1 replaces the messages list, and later pages append to it. A new adapter is
 * then built over messages and attached. When paging, the scroll position is kept, and the refresh
 * indicators are closed.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeworkMsgCallback implements BaseActivity.RequestCallback {
	final THomeworkMsgActivity activity;

	HomeworkMsgCallback(THomeworkMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result, String msg, String state) {
		try {
			JSONObject jb = new JSONObject(result);
			// If result is not a JSON object with a data string, the exception is only printed and
			// the raw result is parsed as it is.
			result = jb.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (activity.pageNumber > 1) {
			Gson gson = new Gson();
			Type typeReslut = new HomeworkMsgTypeToken(this).getType();
			List list = gson.fromJson(result, typeReslut);
			// Appending only a non-empty page leaves messages unchanged when a later page comes
			// back blank.
			if(StringUtils.isNotEmpty(list)) {
				activity.messages.addAll(list);
			}
			activity.refreshView.onFooterRefreshComplete();
		} else {
			Gson gson = new Gson();
			Type typeReslut = new HomeworkMsgListTypeToken(this).getType();
			activity.messages = gson.fromJson(result, typeReslut);
		}
		
		LogUtils.error("result:", result);
		LogUtils.error("list:", new Gson().toJson(activity.messages));
		// Saved before the adapter is replaced so that pages after the first can return to this
		// row below.
		int firstVisible = activity.listView.getFirstVisiblePosition();
		activity.adapter = activity.new HomeworkMsgAdapter(activity, R.layout.homework_msg_item, activity.messages);
		activity.listView.setAdapter(activity.adapter);
		if (activity.pageNumber > 1) {
			activity.listView.setSelection(firstVisible);
		}
		activity.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		activity.refreshView.onHeaderRefreshComplete();
	}

	@Override
	public void onError(String error) {
		LogUtils.error("error", error);
		// The footer indicator is closed only for pages after the first, matching onSuccess; the
		// header one is closed on every error.
		if (activity.pageNumber > 1) {
			activity.refreshView.onFooterRefreshComplete();
		}
		activity.refreshView.onHeaderRefreshComplete();
	}
}
