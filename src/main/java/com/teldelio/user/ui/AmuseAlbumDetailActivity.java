/*
 * Lists the tracks of one album, given by the "album_id" extra, in ascending order and 20 per
 * page, using the Ximalaya SDK's CommonRequest.getTracks. AlbumTrackCallback receives each reply
 * with its page string, and refreshTracks pushes the tracks list to the adapter that shows it.
 * Pulling up advances the page field and loads the next page; pulling down or the refresh button
 * clears the list and reloads page 1. The title bar shows the album name, and its right buttons go
 * to settings and search listeners.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.CircularImageFrameView;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmuseAlbumDetailActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener,
		View.OnClickListener {
	private ListView listView;
	private NTitleBarV2 titleBar;
	List<Track> tracks;
	TrackListAdapter adapter;
	private String albumName;
	Button refreshButton;
	private String albumId;
	PullToRefreshView refreshView;
	List<Track> trackBuffer;
	/**
	 * Current page, counted from 1; onFooterRefresh increments it before loading.
	 */
	private int page = 1;
	Button detailButton;
	String hxUsername = "";

	private void initViews() {
		listView = ((ListView) findViewById(R.id.lv_album_detail));
		refreshView = ((PullToRefreshView) findViewById(R.id.ptv_refresh_view));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		titleBar = ((NTitleBarV2) findViewById(R.id.tb_titlebar));
		detailButton = ((Button) findViewById(R.id.btn_amuse_album_detail));
		refreshButton = ((Button) findViewById(R.id.btn_robots_network_refresh));
		refreshButton.setOnClickListener(this);
		trackBuffer = new ArrayList<Track>();
		tracks = new ArrayList<Track>();
		// 电台所在专辑的标识
		albumId = getIntent().getStringExtra("album_id");
		albumName = getIntent().getStringExtra("album_name");
		hxUsername = getIntent().getStringExtra("hxusername");
		titleBar.setLeftBtnText(albumName);
		titleBar.setRightClick(new AlbumDetailSettingsClickListener(this));
		titleBar.setRightLeClick(new AlbumSearchClickListener2(this));
		LogUtils.error(tag, "mShowList---->" + tracks);
		if (tracks != null) {
			adapter = new TrackListAdapter(AmuseAlbumDetailActivity.this,
					R.layout.activity_xmla_audio_item, tracks);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AlbumTrackItemClickListener(this));
		}
		LogUtils.error(tag, "album_id-->" + albumId);
		// The first load uses page 1 and shows the dialog; the page field already starts at 1.
		loadTracks(albumId, 1 + "", 20 + "", true);
	}

	public class TrackListAdapter extends BaseListAdapter<Track> {

		public TrackListAdapter(Context ctx, int layoutId, List<Track> data) {
			super(ctx, layoutId, data);
		}

		@Override
		public void convert(ViewHolder helper, Track item) {
			helper.setText(R.id.tv_title, item.getTrackTitle());
			helper.setText(R.id.tv_play_count, "" + item.getPlayCount());
			// Formats the duration as minutes:seconds by dividing by 60 and zero-padding each part
			// below 10. For example, 125 splits into 2 and 5 and shows as "02:05". 3700 shows as
			// "61:40", since minutes are never carried into hours.
			helper.setText(
					R.id.tv_play_duration,
					(item.getDuration() / 60 < 10 ? "0"
							+ item.getDuration() / 60 : item.getDuration() / 60)
							+ ":"
							+ (item.getDuration() % 60 < 10 ? "0"
									+ item.getDuration() % 60 : item
									.getDuration() % 60));
			helper.setText(R.id.tv_play_comment, "" + item.getCommentCount());
			CircularImageFrameView coverView = (CircularImageFrameView) helper
					.findView(R.id.iv_head);
			// The cover is loaded only when a URL exists, drawn as a circle with border width 8.
			if (!TextUtils.isEmpty(item.getCoverUrlMiddle())) {
				ImageUtils.loadPicassoCircle(context, item.getCoverUrlMiddle(), coverView);
				coverView.setBorderWidth(8);
			}
		}
	}

	public void refreshTracks() {
		if ((adapter != null) && (tracks != null))
			adapter.setItems(tracks);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_robots_network_refresh:
			if (tracks != null)
				tracks.clear();
			// Reloads page 1 with the loading dialog. The page field is reset to 1 here.
			page = 1;
			loadTracks(albumId, 1 + "", 20 + "", true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amuse_album_detail);
		initViews();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView currentView) {
		page += 1;
		// For example, from page 1 a pull up loads page 2 with no dialog.
		loadTracks(albumId, page + "", 20 + "", false);
	}

	/**
	 * 获取某一专辑的声音(节目)
	 */
	private void loadTracks(String albumId, String page, String count,
			boolean showLoading) {
		// Only the first load and the refresh button pass true here.
		if (showLoading)
			showProgressDialog();
		Map<String, String> params = new HashMap<String, String>();
		/* 专辑Id */
		params.put("album_id", albumId);
		/* 排列顺序：升序 */
		params.put("sort", "asc");
		/* 第几页 */
		params.put("page", page);
		/* 每页条数 */
		params.put("count", count);

		LogUtils.error(tag, "getTracksData中的album_id---->" + albumId);
		// AlbumTrackCallback is given the page string that was sent.
		CommonRequest.getTracks(params,
				new AlbumTrackCallback(this, page));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView currentView) {
		// The header's refreshing state ends at once, before the request goes out, not when the
		// reply arrives.
		refreshView.onHeaderRefreshComplete();
		// Emptied first so the reloaded page 1 starts from an empty list.
		if (tracks != null)
			tracks.clear();
		page = 1;
		loadTracks(albumId, page + "", 20 + "", false);
	}
}
