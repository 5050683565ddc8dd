/*
 * Loads the homework list for TInspectRecordActivity. On success the JSON is parsed through
 * HomeworkListTypeToken3, and a new adapter is built and set on listView. Both success and error
 * finish the pull-to-refresh, so the spinner stops either way.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

import java.util.List;

/**
 * TInspectRecordActivity homework list fetch callback.
 */
class InspectRecordCallback implements BaseActivity.RequestCallback {
    final TInspectRecordActivity activity;

    InspectRecordCallback(TInspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        Gson gson = new Gson();
        activity.homeworkList = gson.fromJson(result,
                new HomeworkListTypeToken3(this).getType());
        // The activity.new syntax is needed because the adapter is an inner class of the activity.
        // Each refresh replaces the adapter rather than updating the old one.
        activity.homeworkAdapter = activity.new HomeworkListAdapter(
                activity.context, R.layout.inspect_record_item, activity.homeworkList);
        activity.listView.setAdapter(activity.homeworkAdapter);
        // The refresh is completed on success. An error is logged and also completes it.
        activity.refreshView.completeRefresh();
    }

    @Override
    public void onError(String error) {
        LogUtils.error("error", error);
        activity.refreshView.completeRefresh();
    }
}
