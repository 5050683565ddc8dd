/*
 * Finishes removing one member. On success it drops the user at position and refreshes the
 * adapter; on failure it toasts the server message. Both outcomes deselect the delete button.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class MembersRemoveCallback implements BaseActivity.RequestCallback {

    final MembersActivity activity;
    final int position;

    MembersRemoveCallback(MembersActivity activity,int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        activity.deleteSelectedView.setSelected(false);
        // position was fixed when the request was sent, so users must not change before the reply
        // arrives.
        activity.users.remove(position);
        activity.adapter.setData(activity.users);
    }

    @Override
    public void onError(String message) {
        activity.deleteSelectedView.setSelected(false);
        activity.showToastMessage(message);
    }
}
