package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.PushMessageBean;
import com.teldelio.user.utils.JsonUtils;

/**
 * 加载推送消息列表的回调
 */
class PushListLoader implements BaseActivity.RequestCallback {
    final PushListActivity activity;
    final String page;

    PushListLoader(PushListActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String data, String desc, String state) {
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // Page "1" is the first page. There, a "最后一页" desc means the list is empty, so nothing is
        // parsed. On later pages the hint is shown and data is still parsed. desc must not be
        // null.
        if ("1".equals(page)) {
            //第一页就没有消息
            if (desc.contains("最后一页")) {
                activity.showToastMessage("暂无蛋壳消息");
                return;
            }
        } else if (desc.contains("最后一页")) {
            //已到最后一页
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
        if (!TextUtils.isEmpty(data)) {
            // Parsed messages are appended to dkMessages only when both currentMessages and
            // dkMessages are non-null. Otherwise they stay in pageMessages alone.
            activity.pageMessages = JsonUtils.parseList(data, PushMessageBean.class, new PushMessageListType(this).getType());
            if (activity.currentMessages != null) {
                if (activity.dkMessages != null) {
                    //追加到已有的蛋壳消息
                    activity.dkMessages.addAll(activity.pageMessages);
                    activity.currentMessages = activity.dkMessages;
                }
                activity.markReadMessages();
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        // The refresh button is shown only after a failed load and is hidden again on any success.
        activity.refreshButton.setVisibility(View.VISIBLE);
    }
}
