/*
 * Shows search results for a query taken from the launching intent as a list of tracks. initViews
 * wires the views and sends the first page request through CommonRequest.getSearchedTracks. A
 * SearchTrackCallback built with the page number gets the reply, and updateAdapter hands the
 * shared results list to the adapter. Pull-down and pull-up gestures post delayed runnables on the
 * handler, and the refresh button clears results and asks for page 1 again. Leaving with Back sets
 * RESULT_OK before finishing.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NShowSearchResultActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {
	private NTitleBar titleBar;
	private ListView listView;
	SearchResultAdapter adapter;
	PullToRefreshView refreshView;
	List<Track> tracks;
	/**
	 * The list the adapter displays; updateAdapter passes this same list back to the adapter.
	 */
	List<Track> results;
	Button albumDetailButton, refreshButton;
	String searchContent;
	/**
	 * Page number sent with each request; it starts at 1 and the refresh button sets it back to 1.
	 */
	int pageNumber = 1;
	/**
	 * Runs the pull-to-refresh runnables after a 2000 ms delay.
	 */
	Handler handler = new Handler();
	String username = ""; // 跳转去聊天的用户名，当不为空的时候就是有跳转，否则就是没有

	/**
	 * 初始化方法
	 */
	private void initViews() {
		username = getIntent().getStringExtra("hxusername"); // 获取跳转的username
		listView = (ListView) findViewById(R.id.lv_album_detail);
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		LogUtils.error(tag, "hxusername---->" + username);
		titleBar.setLeftClick(new SearchBackClickListener(this));

		albumDetailButton = (Button) findViewById(R.id.btn_amuse_album_detail);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		tracks = new ArrayList<Track>();
		results = new ArrayList<Track>();
		// The search text is both the page title and the q value of every request.
		searchContent = getIntent().getStringExtra("search_content");
		titleBar.setTitle(searchContent);
		if (results != null) {
			adapter = new SearchResultAdapter(this, R.layout.activity_xmla_audio_item, results);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new TrackItemClickListener(this));
		}
		// The first load shows the progress dialog and asks for page 1 in category "0".
		loadTracks(searchContent, "0", "" + pageNumber, true);
	}

	/**
	 * 设置结果并关闭页面
	 */
	public void finishWithResultOk() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nshow_search_result);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always sets RESULT_OK first, then the default key handling still runs.
			finishWithResultOk();
		}
		return super.onKeyDown(keyCode, event);
	}

	public class SearchResultAdapter extends BaseListAdapter<Track> {
		public SearchResultAdapter(Context context, int resId, List<Track> list) {
			super(context, resId, list);
		}

		@Override
		public void convert(ViewHolder holder, Track track) {
			holder.setText(R.id.tv_title, track.getTrackTitle());
			holder.setText(R.id.tv_play_count, "" + track.getPlayCount());
			// Splits the duration into minutes and remainder, padding each to two digits: 125
			// gives 2 and 5, shown as "02:05"; 3725 gives 62 and 5, shown as "62:05".
			holder.setText(R.id.tv_play_duration, (track.getDuration() / 60 < 10 ? "0" + track.getDuration() / 60
					: track.getDuration() / 60) + ":"
					+ (track.getDuration() % 60 < 10 ? "0" + track.getDuration() % 60 : track.getDuration() % 60));
			holder.setText(R.id.tv_play_comment, "" + track.getCommentCount());
			CircularImageFrameView cpp = (CircularImageFrameView) holder.findView(R.id.iv_head);
			// The cover is loaded and the border widened only when the middle cover URL is
			// non-empty.
			if (!TextUtils.isEmpty(track.getCoverUrlMiddle())) {
				ImageUtils.loadPicassoCircle(context, track.getCoverUrlMiddle(), cpp);
				cpp.setBorderWidth(8);
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The pull-down refresh work starts two seconds after the gesture.
		handler.postDelayed(new SearchResultRefreshRunnable(this), 2000L);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The pull-up load work likewise starts two seconds after the gesture.
		handler.postDelayed(new SearchResultRefreshTask(this), 2000L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_robots_network_refresh:
			if (results != null) {
				// Clears the shared list before page 1 is fetched again. Unlike the first load,
				// this retry shows no progress dialog.
				results.clear();
			}
			pageNumber = 1;
			loadTracks(searchContent, "0", "" + pageNumber, false);
			break;
		}
	}

	void loadTracks(String searchContent, String category_id, String pageNo, boolean showProgressDialog) {
		if (showProgressDialog) {
			showProgressDialog();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("q", searchContent);
		map.put("category_id", category_id);
		map.put("calc_dimension", "4");
		map.put("page", pageNo);
		// Asks for 20 tracks per page.
		map.put("count", "20");
		// The callback receives pageNo, so it knows which page the reply belongs to.
		CommonRequest.getSearchedTracks(map, new SearchTrackCallback(this, pageNo));
	}

	public void updateAdapter() {
		// Does nothing if called before initViews has created the adapter.
		if (adapter != null && results != null) {
			adapter.setItems(results);
		}
	}

}
