/*
 * Handles a tap on an audio row in one of two ways, chosen by the activity's needBack flag. When
 * needBack is 1, the chosen item is handed back to the caller as the "music" result and the screen
 * closes. Otherwise the item's path, prefixed with "audio--", is sent as a play order for the
 * activity's username, with a ChatCallbackAdapter wrapping this listener.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;


//音频项点击监听器
class AudioItemClickListener implements AdapterView.OnItemClickListener {
    final AudioActivity activity;

    AudioItemClickListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        LogUtils.error(BaseActivity.tag, "点击了=="
                + position
                + "名字=="
                + activity.adapter.getItem(position)
                .getVname()
                + "，地址=="
                + activity.adapter.getItem(position)
                .getVpath());
        // Any needBack value other than 1, including 0, takes the send path.
        if (activity.needBack == 1) {
            // 返回所选音频
            activity.setResult(
                    Activity.RESULT_OK,
                    new Intent().putExtra("music",
                            activity.adapter
                                    .getItem(position)));
            activity.finish();
        } else {
            // 发送
            MessageSender.sendOrderMessageWithCallback("robot_order_play_resource_info",
                    "audio--" + activity.adapter.getItem(position)
                            .getVpath(), activity.username, new ChatCallbackAdapter(this));

            // Runs right after the send call returns and reloads the adapter with the activity's
            // videos list.
            activity.adapter.setItems(activity.videos);
        }

    }
}
