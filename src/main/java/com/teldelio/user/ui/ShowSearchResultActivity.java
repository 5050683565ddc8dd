/*
 * Shows paged search results for the query in the search_content extra. The search_type extra
 * picks the kind: "audio" queries music and anything else, null included, queries video. initViews
 * asks for page 1, pulling the footer asks for the next page of the current kind, and pulling the
 * header resets that kind to page 1. Each reply goes to a ShowSearchResultCallback built with the
 * requested page string, and finishRefresh stops both pull spinners.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowSearchResultActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {
	private PullToRefreshView refreshView;
	private ListView listView;
	private NTitleBar titleBar;
	private String searchContent;
	private Button refreshButton;
	/**
	 * The adapter below is bound only to videoResults, so the list shows that list's contents
	 * whatever the search type.
	 */
	List<VideoInfo> musicResults = new ArrayList<VideoInfo>();
	List<VideoInfo> videoResults = new ArrayList<VideoInfo>();
	ShowSearchResultActivity.SearchResultAdapter resultAdapter;
	/**
	 * One-based page counters, one per kind; onFooterRefresh raises them and onHeaderRefresh
	 * resets them to 1.
	 */
	private int musicPage = 1;
	private int videoPage = 1;
	/**
	 * The page size sent as the counts parameter, 15 items per request.
	 */
	private int musicCounts = 15;
	private int videoCounts = 15;
	String searchType = "";
	String hxUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_search_result);
		initViews();
	}

	private void initViews() {
		hxUsername = getIntent().getStringExtra("hxusername");
		// The search text is sent as the vtype parameter by both queries.
		searchContent = getIntent().getStringExtra("search_content");
		searchType = getIntent().getStringExtra("search_type");
		LogUtils.error(tag, "hxusername--->"+hxUsername+"<----");
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		listView = (ListView) findViewById(R.id.lv_search_datas);
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		refreshButton = (Button)findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		titleBar.setLeftClick(new ShowSearchResultTitleListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (videoResults != null&&musicResults!=null) {
			resultAdapter=new SearchResultAdapter(this, R.layout.activity_video_item, videoResults);
			listView.setAdapter(resultAdapter);
			listView.setOnItemClickListener(new SearchResultItemClickListener(this));
		}
		// Only the first load passes true for showProgress; the pull refreshes pass false.
		if("audio".equals(searchType)){
			queryMusic(true, musicPage+"", searchContent);
		}else{
			queryVideo(true, videoPage+"", searchContent);
		}
	}

	public void finishWithResultOk() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The refresh button is wired up, but its case does nothing.
		case R.id.btn_robots_network_refresh:
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResultOk();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Builds the video query. index is the page as a string and vtype is the search text, and the
	 * same index goes to the callback so the reply can be tied to its page.
	 */
	private void queryVideo(boolean showProgress,String index, String vtype) {
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs userPrefs = UserPrefs.getInstance();
		params.put("loginkey", userPrefs.getLoginKey());
		params.put("vtype", vtype);
		params.put("page", index);
		params.put("counts", videoCounts+"");
		LogUtils.error(tag, "数量是=="+videoCounts);
		postEncryptedMap(showProgress, true, "userctrlegg", "queryvideo",
				params, new ShowSearchResultCallback(this,index));
	}
	private void queryMusic(boolean showProgress,String index, String vtype) {
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs userPrefs = UserPrefs.getInstance();
		params.put("loginkey", userPrefs.getLoginKey());
		params.put("vtype", vtype);
		params.put("page", index);
		params.put("counts", musicCounts+"");
		LogUtils.error(tag, "数量是=="+musicCounts);
		postEncryptedMap(showProgress, true, "userctrlegg", "querymusic",
				params, new ShowSearchResultCallback(this,index));
	}
	
	final void finishRefresh(){
		refreshView.onFooterRefreshComplete();
		refreshView.onHeaderRefreshComplete();
	}
	

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if("audio".equals(searchType)){
			// The counter rises before the request, so after page 1 a pull asks for page 2.
			musicPage += 1;
			queryMusic(false, musicPage+"", searchContent);
		}else{			
			videoPage += 1;
			queryVideo(false, videoPage+"", searchContent);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Only videoResults, the list the adapter shows, is cleared, whatever searchType is.
		if(videoResults != null){
			videoResults.clear();
		}
		if("audio".equals(searchType)){
			musicPage=1;
			queryMusic(false, musicPage+"", searchContent);
		}else{			
			videoPage=1;
			queryVideo(false, videoPage+"", searchContent);
		}
	}

	

	public class SearchResultAdapter extends BaseListAdapter<VideoInfo> {

		public SearchResultAdapter(Context mContext, int resLayout,
				List<VideoInfo> mDatas) {
			super(mContext, resLayout, mDatas);
		}
		@Override
		public void convert(ViewHolder holder, VideoInfo obj) {
				holder.setText(R.id.tv_name, obj.getVname());
				// Row numbers are padded to two digits: position 0 shows "01", 8 shows "09", 9
				// shows "10" and 99 shows "100".
				holder.setText(R.id.tv_no, (holder.position+1>9?(holder.position+1):"0"+(holder.position+1))+"");
				holder.setText(R.id.tv_role, obj.getVnote());
				// The size gets a " M" suffix, so 12 shows as "12 M".
				holder.setText(R.id.tv_size, obj.getVsize()+" M");
				holder.setText(R.id.tv_time, obj.getVtime());
				RelativeLayout rlyBg = (RelativeLayout) holder.findView(R.id.rly_bg);
				ImageView iv_head = (ImageView) holder.findView(R.id.iv_head);
				ImageView iv_state = (ImageView) holder.findView(R.id.iv_state);
				// Loads the item's vurl into the head image as a circle.
				ImageUtils.loadPicassoCircle(context, obj.getVurl(), iv_head);
		}
	}
}
