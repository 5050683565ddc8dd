/*
 * Shows a page of homework from the server. Pages after the first are appended to the list and the
 * load-more indicator is stopped; page 1 replaces the list. An empty list shows 暂无作业. A new
 * adapter is then built over the list and refresh is stopped. Errors log and toast the message and
 * stop the indicators.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;


class TPlanHomeworkResultCallback implements BaseActivity.JsonCallback {
    private final TPlanHomeworkActivity activity;

    TPlanHomeworkResultCallback(TPlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        // pageNo decides append or replace, so callers raise it before asking for a further page
        // and reset it to 1 for a fresh load.
        if (activity.pageNo > 1) {
            Gson gson = new Gson();
            activity.homeworks.addAll(gson.fromJson(result, new HomeworkListType(this).getType()));
            activity.refreshView.stopLoadMore();
        } else {
            Gson gson = new Gson();
            activity.homeworks = gson.fromJson(result, new HomeworkListTypeToken4(this).getType());
        }
        if (StringUtils.isEmpty(activity.homeworks)) {
            ToastUtils.showToast(activity, "暂无作业");
        }

        activity.adapter = activity.new HomeworkAdapter(activity.context, R.layout.activity_homework_item, activity.homeworks);
        activity.listView.setAdapter(activity.adapter);
        activity.refreshView.stopRefresh();
    }

    @Override
    public void onError(String result) {
        LogUtils.error("error", result);
        if (activity.pageNo > 1) {
            activity.refreshView.stopLoadMore();
        }
        activity.refreshView.stopRefresh();
        ToastUtils.showToast(activity, result);
    }
}
