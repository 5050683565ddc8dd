/*
 * Handles one page load of system push messages. Success hides the refresh button and checks the
 * message for the last-page marker. Unless page 1 is also the last page, it parses the result into
 * pageMessages, adds them to sysMessages and marks read messages. Failure shows the refresh button
 * again so the user can retry.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.PushMessageBean;
import com.teldelio.user.utils.JsonUtils;

class PushListLoadCallback implements BaseActivity.RequestCallback {
    final PushListActivity activity;
    /**
     * The page number as a string; it is only compared with "1".
     */
    final String page;

    PushListLoadCallback(PushListActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    /**
     * The message is searched with contains, so it must not be null.
     */
    public void onSuccess(String result, String message, String data) {
        this.activity.refreshButton.setVisibility(View.INVISIBLE);
        // Page "1" on its last page shows only the no-system-messages toast and parses
        // nothing.
        if("1".equals(this.page) && message.contains("最后一页")) {
            this.activity.showToastMessage("暂无系统消息");
        } else {
            if(message.contains("最后一页")) {
                this.activity.showToastResource(R.string.list_data_last_paging_hint);
            }

            // Other pages still parse the result after showing the last-page hint.
            if(!TextUtils.isEmpty(result)) {
                // PushMessageListType2, built with this callback, supplies the generic list Type
                // used for parsing.
                this.activity.pageMessages = JsonUtils.parseList(result, PushMessageBean.class, (new PushMessageListType2(this)).getType());
                // New messages are added only when both currentMessages and sysMessages exist. If
                // currentMessages is set but sysMessages is null, the page is parsed but not
                // added, yet markReadMessages still runs.
                if(this.activity.currentMessages != null) {
                    if(this.activity.sysMessages != null) {
                        this.activity.sysMessages.addAll(this.activity.pageMessages);
                        this.activity.currentMessages = this.activity.sysMessages;
                    }

                    this.activity.markReadMessages();
                }

            }
        }
    }

    public void onError(String message) {
        this.activity.refreshButton.setVisibility(View.VISIBLE);
    }
}
