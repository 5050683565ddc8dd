/*
 * Receives one page of albums from the Ximalaya open SDK for NAmusementFragment and updates its
 * list. Both outcomes hide progress and end any refresh or load-more animation. Success appends
 * the new albums, while failure shows the refresh button.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

class AlbumDataCallback implements IDataCallBack<AlbumList> {

	/**
	 * pageType must parse as an int, since the empty-result branch compares it with 1 and would
	 * otherwise throw NumberFormatException.
	 */
	AlbumDataCallback(NAmusementFragment fragment, String pageType) {
		this.fragment = fragment;
		this.pageType = pageType;
	}

	@Override
	public void onSuccess(AlbumList albumlist) {
		fragment.dismissProgress();
		LogUtils.error(NAmusementFragment.TAG, (new StringBuilder()).append(albumlist.getTagName()).append("-->").append(albumlist.toString()).toString());
		fragment.refreshView.finishRefresh();
		fragment.refreshView.finishLoadMore();
		fragment.refreshButton.setVisibility(View.INVISIBLE);
		// A result counts only with a tag name and at least one album. New albums are appended to
		// pendingAlbums, which then becomes albums, so pages accumulate.
		if (albumlist != null && albumlist.getTagName() != null && albumlist.getAlbums().size() != 0) {
			fragment.albumButton.setVisibility(View.INVISIBLE);
			// If albums is null, the page is dropped and the adapter is not refreshed.
			if (fragment.albums != null) {
				fragment.pendingAlbums.addAll(albumlist.getAlbums());
				fragment.albums = fragment.pendingAlbums;
				fragment.refreshAdapter();
				LogUtils.error(NAmusementFragment.TAG, (new StringBuilder()).append("mShowList----->").append(fragment.albums).toString());
			}
		} else if (Integer.valueOf(pageType).intValue() == 1) {
			fragment.albumButton.setVisibility(View.VISIBLE);
		} else {
			ToastUtils.showToast(fragment.getActivity(), "\u6CA1\u6709\u66F4\u591A\u8D44\u6E90\u4E86~");
		}
	}

	@Override
	public void onError(int code, String message) {
		fragment.dismissProgress();
		LogUtils.error(NAmusementFragment.TAG, (new StringBuilder()).append("\u9519\u8BEF\u4E3A---->").append(code).append("----->").append(message).toString());
		// Failure shows the refresh button, which a later success hides again.
		fragment.refreshButton.setVisibility(View.VISIBLE);
		fragment.refreshView.finishRefresh();
		fragment.refreshView.finishLoadMore();
	}

	final NAmusementFragment fragment;
	final String pageType;
}
