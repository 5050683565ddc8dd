/*
 * Fills the monitoring screen's question list from a question-list response. The JSON is parsed
 * into activity.questions, then copied into questionList and again into a separate
 * allQuestionList. The list is then handed to the adapter, and the list view scrolls back to
 * selectedIndex. If questionList is null, nothing past the parse happens.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.QuestionBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;

class QuestionListCallback implements BaseActivity.RequestCallback {
    final MonitoringActivity activity;

    QuestionListCallback(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message, String extractedValue1, String extractedValue2) {
        LogUtils.error(MonitoringActivity.TAG, "getquestionlistbytype.data----->" + message);
        // questions is replaced on every response and may be null, which the code below checks.
        activity.questions = JsonUtils.parseList(message, QuestionBean.class, new QuestionListTypeToken(this).getType());
        if(activity.questionList!=null){
            activity.questionList.clear();
            // A null parse still leaves questionList cleared, so the screen shows an empty list
            // rather than the old items.
            if(activity.questions!=null)
                activity.questionList.addAll(activity.questions);
            // 复制一份数据
            activity.allQuestionList=new ArrayList<QuestionBean>();
            // allQuestionList is a new list holding the same QuestionBean objects, so adding or
            // removing items in questionList leaves it intact while the beans stay shared.
            for(int w=0;w<activity.questionList.size();w++){
                activity.allQuestionList.add(activity.questionList.get(w));
            }

            LogUtils.error(MonitoringActivity.TAG,"showQuesList.size----->"+activity.questionList.size()+"---listQue.size()-->"+(activity.questions==null?0:activity.questions.size()));
            activity.questionAdapter.setItems(activity.questionList);
            // Keeps the position the user had, taken from the activity's selectedIndex.
            activity.questionListView.setSelection(activity.selectedIndex);
        }
    }

    @Override
    public void onError(String error) {

    }
}
