package com.teldelio.user.ui;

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

	final HomeworkMsgActivity outer$0;

	HomeworkMsgCallback2(HomeworkMsgActivity homeworkmsgactivity) {
		super();
		outer$0 = homeworkmsgactivity;
	}

	@Override
	public void onSuccess(String s, String code, String errorMessage) {
		JSONObject j;
		String content;
		// If the body is not an object with a data field, the whole body is parsed as the list
		// instead.
		try {
			j = new JSONObject(s);
			content = j.getString("data");
		} catch (JSONException e) {
			e.printStackTrace();
			content = s;
		}

		// Pages after the first append non-empty results to items. Page 1 replaces items outright.
		if (outer$0.page > 1) {
			List<HomeworkMsgBean> list = (List) (new Gson()).fromJson(content, (new HomeworkMsgTypeToken2(this)).getType());
			if (StringUtils.isNotEmpty(list)) {
				outer$0.items.addAll(list);
			}
			outer$0.refreshView.finishLoadMore();
		} else {
			outer$0.items = (List) (new Gson()).fromJson(content, (new HomeworkMsgTypeToken3(this)).getType());
		}
		LogUtils.error("result:", content);
		LogUtils.error("list:", (new Gson()).toJson(outer$0.items));
		// A new adapter is set on every response, whether it came from a refresh or a load-more.
		int firstVisible = outer$0.listView.getFirstVisiblePosition();
		outer$0.adapter = outer$0.new HomeworkMsgAdapter(outer$0, R.layout.homework_msg_item, outer$0.items);
		outer$0.listView.setAdapter(outer$0.adapter);
		if (outer$0.page > 1) {
			outer$0.listView.setSelection(firstVisible);
		}
		outer$0.listView.setOverScrollMode(2);
		outer$0.refreshView.finishRefresh();
	}

	@Override
	public void onError(String errorMessage) {
		LogUtils.error("error", errorMessage);
		if (outer$0.page > 1) {
			outer$0.refreshView.finishLoadMore();
		}
		outer$0.refreshView.finishRefresh();
	}
}
