/*
 * Handles one page of the user's resources: it ends both refresh indicators, parses the list,
 * hides the retry button and appends the page to pageResources for the adapter. An error shows the
 * retry button instead.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.UserResources;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class UserResourceCallback implements BaseActivity.RequestCallback {
    final UserResourceActivity activity;
    final String page;

    UserResourceCallback(UserResourceActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result, String retmessage, String state) {
        // Header and footer refresh are both completed here and in onError, so neither indicator
        // is left running.
        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();

        // Parsing may yield null for this page. In that case nothing is appended, but the adapter
        // is still given pageResources.
        activity.resources = JsonUtils.parseList(result, UserResources.class, new UserResourcesListToken(this).getType());
        // The button is shown on error and hidden on success, so it is visible only after a failed
        // request.
        activity.refreshButton.setVisibility(View.INVISIBLE);

        // Page "1" with the last-page marker shows the empty toast and returns before the adapter
        // is updated.
        if ("1".equals(page) && retmessage.contains("最后一页")) {
            activity.showToastMessage("暂无资源");
            return;
        }

        if (activity.pageResources != null) {
            if (activity.resources != null) {
                activity.pageResources.addAll(activity.resources);
            }
            activity.adapter.setItems(activity.pageResources);
        }

        // Later pages still append before this hint. For example, page "3" with the marker adds
        // its items and then shows the last-page hint.
        if (retmessage.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String errormessage) {
        LogUtils.error(BaseActivity.tag, "请求失败");
        activity.refreshButton.setVisibility(View.VISIBLE);

        activity.refreshView.onFooterRefreshComplete();
        activity.refreshView.onHeaderRefreshComplete();
    }
}
