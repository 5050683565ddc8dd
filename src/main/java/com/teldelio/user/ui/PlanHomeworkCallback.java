/*
 * Turns the JSON result of a homework-list request into the activity's list, then rebuilds the
 * adapter and closes the refresh indicators. The activity's page field picks the path: above 1 the
 * parsed items are appended, otherwise they replace the list. The same field picks which indicator
 * is closed on error.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

class PlanHomeworkCallback implements BaseActivity.RequestCallback {
    final PlanHomeworkActivity activity;

    PlanHomeworkCallback(PlanHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String returnValue, String code,String msg) {
        if (this.activity.page > 1) {
            List homeworkList = new Gson().fromJson(returnValue, new HomeworkListTypeToken(this).getType());
            this.activity.homeworkList.addAll(homeworkList);
            this.activity.refreshView.onFooterRefreshComplete();
        }else{
            this.activity.homeworkList = new Gson().fromJson(returnValue, new HomeworkListTypeToken2(this).getType());
            // Gson returns null for a null or empty payload, so page 1 falls back to an empty list
            // and the adapter below never gets null.
            if (this.activity.homeworkList == null) {
                this.activity.homeworkList = new ArrayList<>();
            }
        }

        // The empty check runs after either branch, so a page-1 result with no items shows a toast
        // instead of an empty screen with no message.
        if (StringUtils.isNullOrEmpty(this.activity.homeworkList)) {
            ToastUtils.showToast(this.activity, "暂无作业");
        }

        // A new adapter is built and set on each success over the whole accumulated list,
        // including after an appended page.
        this.activity.homeworkAdapter = this.activity.new HomeworkAdapter(this.activity.context,
                R.layout.activity_homework_item, this.activity.homeworkList);
        this.activity.listView.setAdapter(this.activity.homeworkAdapter);
        // The header indicator is closed on every success, even after a footer load that already
        // closed the footer indicator above.
        this.activity.refreshView.onHeaderRefreshComplete();
    }

    @Override
    public void onError(String msg) {
        LogUtils.error("error", msg);
        if (this.activity.page > 1) {
            this.activity.refreshView.onFooterRefreshComplete();
        } else {
            this.activity.refreshView.onHeaderRefreshComplete();
        }
    }
}
