/*
 * Acts on a choice from the action dialog for one entry of DealServiceActivity's dealList. The
 * position is fixed at creation. Two invalid choices are rejected with a toast. Any other choice
 * builds a JSON order and sends it as "orderDealService" to the robot's hxusername, and the send
 * result goes to ServiceCallback.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * DealServiceActivity dialog click listener
 */
class DealServiceDialogListener implements DialogInterface.OnClickListener {
    final DealServiceItemClickListener owner;
    final int position;

    DealServiceDialogListener(DealServiceItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DealServiceActivity activity = owner.activity;
        LogUtils.error(BaseActivity.tag, "appList.get(position).getAppUrl()--->" + activity.dealList.get(position).getAppUrl() + "---->" + which);
        // Choice 3 is refused for entries whose isUninstall() is false. Choice 2 is refused when
        // the app URL is empty. Both checks return before anything is sent.
        if (!activity.dealList.get(position).isUninstall() && which == 3) {
            activity.showToastMessage("此应用不能卸载");
            return;
        }
        if (TextUtils.isEmpty(activity.dealList.get(position).getAppUrl()) && which == 2) {
            activity.showToastMessage("下载链接为空，暂不能下载");
            return;
        }
        // The which value also indexes actionKeys, so the dialog's item order must match that
        // array.
        String json = activity.buildJson(
                activity.actionKeys[which],
                activity.dealList.get(position).getAppName(),
                activity.dealList.get(position).getPkName(),
                activity.dealList.get(position).getAppUrl(),
                "应用" + activity.dealList.get(position).getAppName(),
                activity.dealList.get(position).isUninstall());
        // The send outcome is reported to a ServiceCallback that wraps this listener.
        MessageSender.sendOrderMessageWithCallback(
                "orderDealService", json, activity.robot.getHxusername(),
                new ServiceCallback(this));
    }
}
