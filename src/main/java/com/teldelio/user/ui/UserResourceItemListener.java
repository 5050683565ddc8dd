/*
 * Lets the user play an audio or video item from the user's resource list. A file type of "1" sets
 * filterKey to audio and "2" sets it to video; any other type shows a toast and stops. A dialog
 * then asks how to play: loop goes to ResourceDeleteDialogListener2, once goes to
 * ResourceDeleteDialogListener, and cancel does nothing. Both listeners receive the tapped
 * position.
 */
package com.teldelio.user.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

/**
 * 用户音频列表点击监听器
 */
class UserResourceItemListener implements AdapterView.OnItemClickListener {
    final UserResourceActivity activity;

    UserResourceItemListener(UserResourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        LogUtils.error(BaseActivity.tag, "点击了==" + position + "，地址==" + activity.adapter.getItem(position).getUser_url());
        // The activity's keyword field is overwritten with the item's file type.
        activity.keyword = activity.adapter.getItem(position).getFile_type();
        if ("1".equals(activity.keyword)) {
            activity.filterKey = "audio";
        } else if ("2".equals(activity.keyword)) {
            activity.filterKey = "video";
        } else {
            activity.showToastMessage(activity.getResources().getString(R.string.user_not_audio));
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("选择播放方式")
                .setPositiveButton("循环", new ResourceDeleteDialogListener2(
                        UserResourceItemListener.this, position))
                .setNegativeButton("单次", new ResourceDeleteDialogListener(
                        UserResourceItemListener.this, position)).setNeutralButton("取消", null)
                .create().show();

        // The dialog does not block, so this reset to pageResources runs right after show() and
        // before the user picks an option.
        activity.adapter.setItems(activity.pageResources);
    }
}
