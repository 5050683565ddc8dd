/*
 * Handles a tap on a push message: opens PushDetailActivity for a result with the message's
 * content, title and time, then marks the message as read. The read key is "sys" plus msgid when
 * activity.showingSys is set, and the current user's phone plus msgid otherwise. The key is added
 * to readIds, which is saved only when the stored copy lacks that key. The adapter is then reset
 * to the matching list so the read mark is redrawn.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.PushMessageBean;
import com.teldelio.user.utils.LogUtils;

class PushListItemClickListener implements AdapterView.OnItemClickListener  {

  final PushListActivity activity;
  
  PushListItemClickListener(PushListActivity activity){
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    LogUtils.error(BaseActivity.tag,"点击的位置="+position);
    activity.startActivityForResult(new Intent(activity, PushDetailActivity.class)
        .putExtra("content", ((PushMessageBean) activity.adapter.getItem(position)).getContent())
        .putExtra("title", ((PushMessageBean) activity.adapter.getItem(position)).getTitle())
        .putExtra("time", ((PushMessageBean) activity.adapter.getItem(position)).getTime()), 1);

    if (activity.showingSys) {
      // The key is added before the check, so re-tapping a message that is already stored, such as
      // "sys7", writes nothing.
      activity.readIds.add("sys" + ((PushMessageBean) activity.adapter.getItem(position)).getMsgid());
      if (!PushListActivity.loadReadIds(activity).contains("sys" + ((PushMessageBean) activity.adapter.getItem(position)).getMsgid())) {
        PushListActivity.saveReadIds(activity, activity.readIds);//保存已读消息id
      }
      if (activity.sysMessages != null) {
        activity.adapter.setItems(activity.sysMessages);//更新已读状态
      }
    } else {
      // The phone prefix keeps read marks separate for each account on the same device.
      activity.readIds.add(BaseActivity.currentUser.getPhone() + ((PushMessageBean) activity.adapter.getItem(position)).getMsgid());
      if (!PushListActivity.loadReadIds(activity).contains(BaseActivity.currentUser.getPhone() + ((PushMessageBean) activity.adapter.getItem(position)).getMsgid())) {
        PushListActivity.saveReadIds(activity, activity.readIds);
      }
      if (activity.dkMessages != null) {
        activity.adapter.setItems(activity.dkMessages);//更新已读状态
      }
    }


    }
}
