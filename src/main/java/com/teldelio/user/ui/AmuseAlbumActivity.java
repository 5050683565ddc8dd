/*
 * Shows a paged list of albums for one tag within a category, fetched with the Ximalaya open SDK's
 * CommonRequest.getAlbumList. initViews reads the tag from the "tag_name" extra and the category
 * index from the saved "amusement_position" preference. That index is used on the static
 * AmusementActivity.categories list, so the list must already hold it. Pages hold 20 albums:
 * pulling up requests the next page, while pulling down or the refresh button clears the list and
 * starts again at page 1. AlbumListCallback receives each reply along with its page number, and
 * refreshAlbums pushes the albums list to the adapter.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.CircularImageFrameView;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmuseAlbumActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		View.OnClickListener {
	PullToRefreshView refreshView;
	private ListView listView;
	List<Album> albums;
	AlbumListAdapter adapter;
	private String tagName;
	private NTitleBar titleBar;
	Button refreshButton;
	List<Album> albumBuffer;
	/**
	 * Last requested page, counted from 1; onFooterRefresh advances it before sending the request.
	 */
	private int page = 1;
	private int categoryIndex;
	Button albumButton;

	private void initViews() {
		listView = ((ListView) findViewById(R.id.lv_album));
		refreshView = ((PullToRefreshView) findViewById(R.id.ptv_refresh_view));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		titleBar = ((NTitleBar) findViewById(R.id.tb_titlebar));
		albumButton = ((Button) findViewById(R.id.btn_amuse_album));
		refreshButton = ((Button) findViewById(R.id.btn_robots_network_refresh));
		refreshButton.setOnClickListener(this);
		this.albums = new ArrayList<Album>();
		albumBuffer = new ArrayList<Album>();
		tagName = getIntent().getStringExtra("tag_name");
		// Defaults to 0, the first category, when no position is saved.
		categoryIndex = UserPrefs.getInstance().getIntValue(
				"amusement_position", 0);
		titleBar.setTitle(tagName);
		titleBar.setRightClick(new AmuseAlbumTitleClickListener(this));
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (albums != null) {
			adapter = new AlbumListAdapter(AmuseAlbumActivity.this,
					R.layout.activity_xmla_audio_item, albums);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AlbumItemClickListener(this));
		}
		// The category id and page are sent as strings; for example, id 3 on page 1 becomes "3"
		// and "1".
		loadAlbums(AmusementActivity.categories.get(categoryIndex).getId() + "",
				tagName, page + "", true);
	}

	public class AlbumListAdapter extends BaseListAdapter<Album> {

		public AlbumListAdapter(Context ctx, int layoutId, List<Album> data) {
			super(ctx, layoutId, data);
		}

		@Override
		public void convert(ViewHolder helper, Album item) {
			helper.setText(R.id.tv_title, item.getAlbumTitle());
			CircularImageFrameView coverView = (CircularImageFrameView) helper
					.findView(R.id.iv_head);
			// The cover is loaded only when a URL is present, drawn as a circle with border width
			// 8.
			if (!TextUtils.isEmpty(item.getCoverUrlMiddle())) {
				ImageUtils.loadPicassoCircle(context, item.getCoverUrlMiddle(), coverView);
				coverView.setBorderWidth(8);
			}
			helper.setText(R.id.tv_play_count, String.valueOf(item.getPlayCount()));
		}
	}

	public void refreshAlbums() {
		// Both are set in initViews, so the check only matters for calls made before it runs.
		if ((adapter != null) && (albums != null))
			adapter.setItems(albums);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful return from request 1 closes this screen as well.
		if ((resultCode == RESULT_OK) && (requestCode == 1)) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_robots_network_refresh:
			// Starts over from page 1, like the header refresh.
			if (albums != null)
				albums.clear();
			page = 1;
			loadAlbums(AmusementActivity.categories.get(categoryIndex).getId()
					+ "", tagName, page + "", true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amuse_album);
		// Lets the screen show over the lock screen, switches the display on, keeps it on and
		// dismisses the keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		initViews();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView currentView) {
		// For example, after page 1 a pull up requests page 2, without the loading dialog.
		page += 1;
		loadAlbums(AmusementActivity.categories.get(categoryIndex).getId()
				+ "", tagName, page + "", false);
	}

	/**
	 * 获取XM专辑数据
	 */
	private void loadAlbums(String categoryId, String tagName,
			String page, boolean showLoading) {
		// Footer and header pulls pass false, so only the first load and the refresh button show
		// the dialog.
		if (showLoading)
			showProgressDialog();
		Map<String, String> params = new HashMap<String, String>();
		/* 所属分类id */
		params.put("category_id", categoryId);
		/* 用户标签名 */
		params.put("tag_name", tagName);
		params.put("calc_dimension", "3");
		params.put("page", page);
		params.put("count", "20");

		LogUtils.error(tag, "CATEGORY_ID----->" + categoryId);
		LogUtils.error(tag, "page---->" + page);
		// AlbumListCallback handles the reply and is given the page string that was sent.
		CommonRequest.getAlbumList(params,
				new AlbumListCallback(this, page));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView currentView) {
		// The list is cleared before the request, so the reply for page 1 starts from an empty
		// list.
		if (albums != null)
			albums.clear();
		page = 1;
		loadAlbums(AmusementActivity.categories.get(categoryIndex).getId()
				+ "", tagName, page + "", false);
	}
}
