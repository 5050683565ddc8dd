/*
 * Handles the member list reply for MembersActivity. Both outcomes stop the refresh and load-more
 * indicators. Success hides the retry button and parses the JSON into users; failure shows the
 * retry button.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.JsonUtils;

class MembersCallback implements BaseActivity.RequestCallback {

    final MembersActivity activity;

    MembersCallback(MembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String message, String state) {
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
        activity.selectedUserId = data;
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // If parsing yields null, users becomes null but the adapter keeps its previous rows.
        activity.users = JsonUtils.parseList(data, NUserBean.class, new NUserListToken(this).getType());
        if (activity.users != null) {
            activity.adapter.setData(activity.users);
        }
    }

    @Override
    public void onError(String message) {
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.refreshView.stopRefresh();
        activity.refreshView.stopLoadMore();
    }
}
