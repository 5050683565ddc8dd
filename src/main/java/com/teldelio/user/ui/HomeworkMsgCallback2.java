/*
 * Loads homework messages into HomeworkMsgActivity's list, paged by activity.page. Page 1 replaces
 * the items, and later pages append and keep the scroll position. Both paths rebuild the adapter
 * and end the refresh animation.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.HomeworkMsgBean;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class HomeworkMsgCallback2 implements BaseActivity.RequestCallback2 {

	final HomeworkMsgActivity activity;

	HomeworkMsgCallback2(HomeworkMsgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body, String code, String errorMessage) {
		JSONObject j;
		String content;
		// The list is read from the "data" field. If the body is not an object with that field,
		// the whole body is parsed as the list instead.
		try {
			j = new JSONObject(body);
			content = j.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
			content = body;
		}

		// Pages above 1 append only a non-empty result and end the load-more animation. Any lower
		// page replaces items outright.
		if (activity.page > 1) {
			List<HomeworkMsgBean> list = (new Gson()).fromJson(content, (new HomeworkMsgTypeToken2(this)).getType());
			if (StringUtils.isNotEmpty(list)) {
				activity.items.addAll(list);
			}
			activity.refreshView.finishLoadMore();
		} else {
			activity.items = (new Gson()).fromJson(content, (new HomeworkMsgTypeToken3(this)).getType());
		}
		LogUtils.error("result:", content);
		LogUtils.error("list:", (new Gson()).toJson(activity.items));
		// The first visible row is read before the new adapter resets the list. It is restored
		// only for appended pages, so the view does not jump back to the top.
		int firstVisible = activity.listView.getFirstVisiblePosition();
		activity.adapter = activity.new HomeworkMsgAdapter(activity, R.layout.homework_msg_item, activity.items);
		activity.listView.setAdapter(activity.adapter);
		if (activity.page > 1) {
			activity.listView.setSelection(firstVisible);
		}
		activity.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		activity.refreshView.finishRefresh();
	}

	@Override
	public void onError(String errorMessage) {
		LogUtils.error("error", errorMessage);
		// On error, load-more is ended only for later pages, and refresh is always ended.
		if (activity.page > 1) {
			activity.refreshView.finishLoadMore();
		}
		activity.refreshView.finishRefresh();
	}
}
