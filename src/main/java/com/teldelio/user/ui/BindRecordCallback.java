/*
 * Parses the robot bind-history reply with Gson and hands its record list to the activity's
 * adapter.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.BindResponseAllBean;

//机器人绑定信息的回调类，更新数据源
class BindRecordCallback implements BaseActivity.MessageCallback {
    final BindRecordActivity activity;

    BindRecordCallback(BindRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        BindResponseAllBean response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(result, BindResponseAllBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
        }
        // On a parse failure response stays null, so bindList keeps its previous value. The
        // adapter is then refreshed with that earlier list if one exists.
        if (response != null) {
            activity.bindList = response.getBandRobotHistoryRecord();
        }
        if (activity.bindList != null) {
            activity.adapter.setData(activity.bindList);
        }
    }
}
