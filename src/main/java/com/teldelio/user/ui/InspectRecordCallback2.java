/*
 * Fills the inspection record list. The response is parsed with Gson into homeworkList, wrapped in
 * a new HomeworkAdapter using the inspect_record_item layout, and set on listView.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;


class InspectRecordCallback2 implements BaseActivity.RequestCallback {

    final InspectRecordActivity activity;

    InspectRecordCallback2(InspectRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        // A new adapter is built for each response rather than updating the old one, so each load
        // replaces the whole list shown.
        this.activity.homeworkList = new Gson().fromJson(data, new HomeworkTypeToken(this).getType());
        this.activity.adapter = this.activity.new HomeworkAdapter(this.activity.context, R.layout.inspect_record_item, this.activity.homeworkList);
        this.activity.listView.setAdapter(this.activity.adapter);
        // The refresh indicator is stopped here and on the error path.
        this.activity.refreshView.stopRefresh();
    }

    @Override
    public void onError(String error) {
        // Errors are only logged, and the list keeps its current contents.
        LogUtils.error("error", error);
        this.activity.refreshView.stopRefresh();
    }

}
