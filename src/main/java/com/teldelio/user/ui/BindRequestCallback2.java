/*
 * Handles the reply to a message sent for one entry of the bind request list: it shows a toast,
 * drops the entry at the stored index, then gives the shortened list back to the adapter.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

class BindRequestCallback2
   implements BaseActivity.MessageCallback {

    final BindRequestActivity activity;
    final int position;

    BindRequestCallback2(BindRequestActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(String result)
    {
        // The result string is not read, so any reply counts as success.
        activity.showToastMessage("\u5904\u7406\u6210\u529F");
        activity.requestList.remove(position);
        activity.adapter.setData(activity.requestList);
    }
}
