/*
 * Reads album category parameters from the launching intent into public static fields and requests
 * the publisher list from the server. The request is a form post of a DES-encrypted action name
 * and DES-encrypted JSON parameters. SyncAlbumFragment reads these static fields (hxUsername,
 * course, category, publishers, selectedPosition) directly for its own requests, so initViews must
 * run before those requests. The refresh button repeats the publisher request.
 */
package com.teldelio.user.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncAlbumActivity extends AppCompatActivity implements View.OnClickListener {

	static String TAG = "SyncAlbumActivity";

	/**
	 * Replaced with a new empty list on every initViews.
	 */
	public static List<Tag> tags;

	NavigationScrollLayoutBar scrollTitleBar;

	private NTitleBarV2 titleBar;

	private String[] titles = { "音乐", "相声评书", "儿童", "新闻资讯", "戏曲", "电台", "新闻", "旅行" };

	ViewPagerFragmentAdapter pagerAdapter;

	ViewPager viewPager;
	List<Fragment> fragments;
	Button refreshButton;
	public static String[] publishers; // 出版社列表
	/**
	 * Index into publishers used by SyncAlbumFragment; reset to 0 when this activity is destroyed.
	 */
	public static int selectedPosition = 0;
	public static String hxUsername = "";
	public static String classifyName = "";
	//取得图书起始课程
	public static String course = "";
	public static String category = "";
	public static String sourceId="";
	private ProgressDialog progressDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_robots_network_refresh:
			// 重新读取出版社信息
			loadPublishers();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the action bar only when one exists, since getSupportActionBar can return null.
		if(getSupportActionBar() != null){
			getSupportActionBar().hide();
		}
		setContentView(R.layout.activity_namusement);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LogUtils.error("AmusementActivity", "onDestroy");
		selectedPosition = 0;
		// Also stores 0 under "amusement_position", so the next launch starts at the first
		// position.
		UserPrefs.getInstance().saveInt("amusement_position", 0);
	}

	private void loadPublishers(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", hxUsername);
		params.put("course", course);
		params.put("category", category);

		params.put("SpecEggClientType", "2");// 喜马拉雅
		// The timestamp is sent as a millisecond count string.
		params.put("timestamp", System.currentTimeMillis() + "");
		String action = "getPublisherXMLY";
		// The action name and the JSON parameters are encrypted separately and sent as the form
		// fields "action" and "data".
		String encodedAction = DesUtils.encrypt(action);
		String encodedData = DesUtils.encrypt(JsonUtils.mapToJson(params));
		LogUtils.error(TAG, "加密的action==" + encodedAction);
		LogUtils.error(TAG, "加密的数据==" + encodedData);

		PostFormBuilder pb = OkHttpUtils.post();
		pb.addParams("action", encodedAction);
		pb.addParams("data", encodedData);
		pb.url(BaseActivity.serverUrl + "userctrlegg");

		// The reply is handled by SyncAlbumCallback, which is given this activity.
		pb.build().execute(new SyncAlbumCallback(this));
	}

	private void initViews() {
		tags = new ArrayList<>();
		// A missing extra leaves the static field null, and that null value then goes into the
		// request parameters.
		hxUsername = getIntent().getStringExtra("hxusername");
		LogUtils.error(TAG, "username------>" + hxUsername);
		//标题栏左侧：分类名
		classifyName = getIntent().getStringExtra("classify_name");
		category = getIntent().getStringExtra("category");
		course = getIntent().getStringExtra("course");

		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		scrollTitleBar = (NavigationScrollLayoutBar) findViewById(R.id.scroll_title_bar);

		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setLeftBtnText(classifyName);
		titleBar.setRightClick(new SettingsOpenListener(this));
		titleBar.setRightLeClick(new AlbumSearchClickListener(this));

		//获取出版社
		loadPublishers();
	}

	/**
	 * Does nothing unless a dialog exists and is showing.
	 */
	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
