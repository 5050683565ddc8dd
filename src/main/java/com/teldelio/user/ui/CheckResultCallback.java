package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.EggHwItemCkBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

/**
 * Handles a page of check results. The page "1" marks the case that shows the no-resources
 * toast when the reply says "最后一页".
 */
class CheckResultCallback implements BaseActivity.RequestCallback {

    final CheckResultListActivity activity;
    final String page;

    CheckResultCallback(CheckResultListActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        // Both refresh indicators stop first, so they stop even on the early return below.
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
        // results is replaced on every reply, even with null. Only non-null results are added to
        // items.
        activity.results = JsonUtils.parseList(response, EggHwItemCkBean.class, new EggHwItemTypeToken(this).getType());
        activity.refreshButton.setVisibility(View.INVISIBLE);

        // With page "1" and a last-page reply, only "暂无资源" is shown and the list is not
        // updated.
        if ("1".equals(page) && msg.contains("最后一页")) {
            activity.showToastMessage("暂无资源");
            return;
        }
        if (activity.items != null) {
            if(activity.results!=null) {
                activity.items.addAll(activity.results);
            }
            activity.adapter.setData(activity.items);
        }
        if (msg.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(BaseActivity.tag, "请求失败");
        // The loading view is shown again only while the list is still empty.
        if (activity.items == null || activity.items.size() <= 0) {
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
    }
}
