/*
 * Opens SearchRecordActivity when the title bar's right-left button is tapped, passing the album
 * detail activity's hxUsername as the "hxusername" extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 相册搜索按钮监听类
 */
class AlbumSearchClickListener2 implements NTitleBarV2.RightLeftClickListener {

	final AmuseAlbumDetailActivity activity;

	AlbumSearchClickListener2(AmuseAlbumDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, SearchRecordActivity.class).putExtra("hxusername", activity.hxUsername));
	}

}
