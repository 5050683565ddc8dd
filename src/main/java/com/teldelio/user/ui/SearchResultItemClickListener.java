/*
 * Sends the tapped search result to the robot as a play order, then gives the result adapter the
 * videoResults list.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * 子项点击。
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final ShowSearchResultActivity activity;

    SearchResultItemClickListener(ShowSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error(BaseActivity.tag,"点击了=="+position+"名字=="+activity.resultAdapter.getItem(position).getVname()+"，地址=="+activity.resultAdapter.getItem(position).getVpath());
        // The payload is the item's vpath prefixed with "audio--" when searchType is "audio" and
        // with "video--" for any other type. It is sent as robot_order_play_resource_info to
        // hxUsername.
        if ("audio".equals(activity.searchType)) {
            MessageSender.sendOrderMessage("robot_order_play_resource_info", "audio--" + this.activity.resultAdapter.getItem(position).getVpath(), this.activity.hxUsername);
        } else {
            MessageSender.sendOrderMessage("robot_order_play_resource_info", "video--" + this.activity.resultAdapter.getItem(position).getVpath(), this.activity.hxUsername);
        }
        // Runs after either branch, so the adapter receives videoResults whichever search type was
        // used.
        this.activity.resultAdapter.setData(this.activity.videoResults);
    }
}
