/*
 * Applies one album page reply to RobotAlbumActivity. A success parses the page into loadedAlbums
 * and appends it to albums, then refreshes the adapter and the count in the title bar. A failure
 * rolls back the page counter and shows a notice. Both paths end the refresh and load-more
 * indicators, so neither spinner is left running.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.AlbumBean;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

/**
 * Handles one page of the album request. For page "1", a last-page reply means there are no photos
 * at all.
 */
class RobotAlbumLoadCallback implements BaseActivity.RequestCallback {
    final RobotAlbumActivity activity;
    final String page;

    RobotAlbumLoadCallback(RobotAlbumActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        // Both indicators are finished because the same callback serves pull-to-refresh and
        // load-more.
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
        LogUtils.error(BaseActivity.tag, result);
        activity.loadedAlbums = JsonUtils.parseList(result, AlbumBean.class, new AlbumTypeToken(this).getType());
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // When the first page is already the last, the reply counts as an empty album. The method
        // returns before albums and the adapter are touched, and the right title-bar button is
        // hidden.
        if ("1".equals(page) && msg.contains("最后一页")) {
            activity.showToastMessage("暂无相片");
            activity.titleBar.setRightBtnVisibility(View.GONE);
            return;
        }
        if (activity.albums != null) {
            activity.albums.addAll(activity.loadedAlbums);
        }
        // The title count reflects the whole list. For example, 20 photos held plus 10 loaded
        // shows "相册（30）".
        activity.albumAdapter.setItems(activity.albums);
        activity.titleBar.setLeftBtnText("相册（" + activity.albums.size() + "）");
        // On later pages, a last-page message only triggers a hint that no more pages remain.
        if (msg.contains("最后一页")) {
            activity.showToastResource(R.string.list_data_last_paging_hint);
        }
    }

    @Override
    public void onError(String result) {
        LogUtils.error(BaseActivity.tag, "请求失败");
        // A failed load-more takes the page back, so the next pull-up asks for it again.
        if (!"1".equals(page)) {
            activity.page--;
        }
        // The refresh button is shown only when nothing has been loaded yet, so a failed load-more
        // keeps the existing photos on screen.
        if (activity.albums == null || activity.albums.size() == 0) {
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
        activity.refreshView.finishRefresh();
        activity.refreshView.finishLoadMore();
        DialogUtils.showCustomAlertDialog(activity, "温馨提示", "当前无相册，如您想进行拍照，请唤醒蛋壳并对蛋壳说：我要拍照", "", null);
    }
}
