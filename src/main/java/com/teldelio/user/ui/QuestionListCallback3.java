/*
 * Loads the question list from a JSON result and puts it into both question spinners of
 * RegisterQuestionActivity. A parse error or a null bean shows a failure toast and stops.
 * Otherwise the list is stored on the activity, and one ArrayAdapter built on it is given to both
 * spinners, so both offer the same choices.
 */
package com.teldelio.user.ui;

import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.QuestionListBean;

class QuestionListCallback3 implements BaseActivity.MessageCallback {
    final RegisterQuestionActivity activity;

    QuestionListCallback3(RegisterQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        QuestionListBean questionListBean;
        try {
            questionListBean = new Gson().fromJson(result, QuestionListBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
            return;
        }
        if (questionListBean == null) {
            activity.showToastMessage("操作失败");
            return;
        }
        // The list is stored before it is checked, so a null or empty list still replaces what the
        // activity held before.
        activity.questions = questionListBean.getListquestions();
        // An empty or null list toasts. For an empty list the adapter is still built below.
        if (activity.questions == null || activity.questions.size() == 0) {
            activity.showToastMessage("没有获取到问题");
            if (activity.questions == null) {
                return;
            }
        }
        // Items are drawn with sp_title; the dropdown rows use the platform's simple spinner item.
        activity.questionAdapter = new ArrayAdapter<>(activity, R.layout.sp_title, activity.questions);
        activity.questionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.questionSpinner1.setAdapter(activity.questionAdapter);
        activity.questionSpinner2.setAdapter(activity.questionAdapter);
    }
}
