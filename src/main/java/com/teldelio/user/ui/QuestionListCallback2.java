/*
 * Handles a question-list reply for MonitoringActivity by parsing it into questions. An empty
 * parsed list moves selectedIndex on by one, turns on highlightSelected and shows a fresh copy of
 * allQuestionList at that index. Otherwise the existing questionList is refilled with the parsed
 * questions. Errors are ignored.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.QuestionBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;

class QuestionListCallback2 implements BaseActivity.RequestCallback {
	final MonitoringActivity activity;

	QuestionListCallback2(MonitoringActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onSuccess(String result, String loginKey, String msg) {
		LogUtils.error(MonitoringActivity.TAG, "getquestionlistbytype.data----->" + result);
		activity.questions = JsonUtils.parseList(result, QuestionBean.class, new QuestionListTypeToken2(this).getType());
		// A null parse skips this branch and falls to the next one, which clears questionList and
		// leaves it empty.
		if (null != activity.questions && activity.questions.size() == 0) {
			activity.selectedIndex = activity.selectedIndex + 1;
			activity.highlightSelected = true;
			activity.questionList = new ArrayList<QuestionBean>();
			for (int i = 0; i < activity.allQuestionList.size(); i++) {
				activity.questionList.add(activity.allQuestionList.get(i));
			}
			activity.questionAdapter.setItems(activity.questionList);
			activity.questionListView.setSelection(activity.selectedIndex);
		} else if (activity.questionList != null) {
			activity.questionList.clear();
			if (activity.questions != null) {
				activity.questionList.addAll(activity.questions);
			}
			LogUtils.error(MonitoringActivity.TAG, "showQuesList.size----->" + activity.questionList.size()
					+ "---listQue.size()-->" + (activity.questions == null ? 0 : activity.questions.size()));
			activity.questionAdapter.setItems(activity.questionList);
		}
	}

    @Override
    public void onError(String error) {
    }
}
