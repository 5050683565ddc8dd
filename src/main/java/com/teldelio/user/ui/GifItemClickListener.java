/*
 * Handles a tap on a list item of FileSendGifActivity. It logs the item's name and path, resets
 * the adapter to imageFiles, and opens a dialog. The dialog's positive, negative and neutral
 * buttons get listeners built with this listener, and the first two also get the tapped position.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;


class GifItemClickListener implements AdapterView.OnItemClickListener {
    final FileSendGifActivity activity;
    GifItemClickListener(FileSendGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.error(BaseActivity.tag, "点击了==" + position + "名字==" + activity.adapter.getItem(position).getName() + "，地址==" + activity.adapter.getItem(position).getPath());
        activity.adapter.setItems(activity.imageFiles);
        // The message reads getItem(position) after setItems, so it names the entry at that
        // position in imageFiles.
        new AlertDialog.Builder(activity)
       	.setTitle("动态图")
       	.setMessage("操作："+activity.adapter.getItem(position).getName())
       	.setPositiveButton("播放", new ResourcePlayClickListener(this, position))
       	.setNegativeButton("发送", new SaveImageClickListener(this, position))
       	.setNeutralButton("取消", new NoopDialogClickListener(this))
       	.create()
       	.show();
    }
}
