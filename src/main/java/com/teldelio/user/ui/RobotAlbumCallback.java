/*
 * On success, drops every selected entry from activity.albums, refreshes the adapter, leaves edit
 * mode and shows the remaining count in the title. When nothing is left, it hides the title bar's
 * right button and shows a toast; on error, it only logs.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.AlbumBean;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

//回调函数
class RobotAlbumCallback implements BaseActivity.RequestCallback {

  final RobotAlbumActivity activity;

  RobotAlbumCallback(RobotAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String data, String msg, String state) {
    LogUtils.error(BaseActivity.tag, data);
    // Unselected entries are copied out and put back into the same list object, so for example 5
    // entries with 2 selected leave 3, and the title shows 3.
    List<AlbumBean> tempAlbums = new ArrayList<AlbumBean>();
    for (int i = 0; i < activity.albums.size(); i++) {
      if (!activity.albums.get(i).isSelected()) {
        tempAlbums.add(activity.albums.get(i));
      }
    }
    activity.albums.clear();
    for (int i = 0; i < tempAlbums.size(); i++) {
      activity.albums.add(tempAlbums.get(i));
    }
    tempAlbums.clear();
    activity.albumAdapter.setItems(activity.albums);
    activity.editMode = false;
    activity.titleBar.setTitle("相册（" + activity.albums.size() + "）");
    if (activity.albums.size() == 0) {
      activity.titleBar.setRightBtnVisibility(View.GONE);
      activity.showToastMessage("没有照片了");
    }
    activity.updateTitleBar();
  }

  @Override
  public void onError(String msg) {
    LogUtils.error(BaseActivity.tag, "请求失败");
  }

}
