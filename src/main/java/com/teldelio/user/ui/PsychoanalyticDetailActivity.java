/*
 * Shows one psychological report for a robot and pages through that robot's chat records beneath
 * it. initViews reads the report id and robot from the intent, then requests the report. Each
 * request goes through postEncryptedMap with its own callback object that receives this activity.
 * Header refresh clears voiceItems and reloads page 1, footer refresh asks for the next page, and
 * loadState records which gesture started the load so finishRefresh can close the matching
 * indicator. The report's words become clickable tags in a flow layout, and the spinner's first
 * type entry, "全部", has id "0".
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.AdviceDetail;
import com.teldelio.user.bean.BiaoqianData;
import com.teldelio.user.bean.VoiceData;
import com.teldelio.user.bean.WordInfo;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.FlowLayout;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 模拟心理咨询师
 */
public class PsychoanalyticDetailActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	
	/**
	 * Replaced by the report's word list in showReport.
	 */
	private List<WordInfo> words = new ArrayList<WordInfo>();
	private TextView dateView;
	private TextView introView;
	private TextView chatView;
	private Spinner typeSpinner;

	private FlowLayout tagLayout;

	private LayoutInflater inflater;

	private PullToRefreshView refreshView;
	private ListView listView;

	/**
	 * Spinner entries; initTypeSpinner adds the id "0" entry on every call, so calling it twice
	 * gives a duplicate.
	 */
	List<BiaoqianData> biaoqianList = new ArrayList<BiaoqianData>();
	AdviceDetail adviceDetail;

	NRobotBean robot;
	BiaoqianAdapter typeAdapter;

	private NTitleBarV2 titleBar;

	private String reportId;

	/**
	 * Sent as the "counts" parameter, so each page asks for at most 15 records.
	 */
	private int pageSize = 15;
	int page = 1;

	/**
	 * Starts at "0", the same id as the "全部" spinner entry; it is sent as "type" by both refresh
	 * gestures.
	 */
	String voiceType = "0";

	List<VoiceData> voiceCache = new ArrayList<VoiceData>();
	/**
	 * Backs voiceAdapter, so clearing it empties the data behind the chat list.
	 */
	List<VoiceData> voiceItems = new ArrayList<VoiceData>();
	VoiceAdapter voiceAdapter;
	/**
	 * Sent as the "date" parameter of loadVoices.
	 */
	String date;

	// 1：首次加载，2：下拉刷新，3：上拉加载
	private int loadState = 1;

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_psychoanalytic_detail);

		initViews();
	}

	/**
	 * 刷新完成
	 */
	final void finishRefresh() {
		
		switch (loadState) {
		// Nothing to close here, because the first load is started from initViews with showLoading
		// true and no pull indicator.
		case 1://自动刷新开始
			break;

		case 2://下拉刷新 结束
			refreshView.onHeaderRefreshComplete();
			break;

		case 3: //上拉刷新 结束
			refreshView.onFooterRefreshComplete();
			break;

		}

	}

	/**
	 * 初始化思维标签数据
	 */
	final void initTypeSpinner() {
		biaoqianList.add(new BiaoqianData("0", "全部"));

		typeAdapter = new BiaoqianAdapter(PsychoanalyticDetailActivity.this, R.layout.question_secondtype_item, biaoqianList);
		typeSpinner = (Spinner) findViewById(R.id.sp_chat_type);
		typeSpinner.setAdapter(typeAdapter);

		typeSpinner.setOnItemSelectedListener(new PsychoanalyticTagSelectedListener(this));		// 类型选择
	}


	private void initViews() {
		// robot must be non-null, because loadReport and loadVoices read robot.getEggid() and the
		// adapter reads its head icon.
		reportId = getIntent().getStringExtra("reportId");
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");

		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setRightClick(new PsychoanalyticDetailTitleListener(this));
		titleBar.setLeftBtnText(getIntent().getStringExtra("title"));

		dateView = (TextView) findViewById(R.id.tv_date);
		introView = (TextView) findViewById(R.id.tv_intro);
		chatView = (TextView) findViewById(R.id.tv_chat);
		tagLayout = (FlowLayout) findViewById(R.id.fl_comment);
		inflater = LayoutInflater.from(this);

		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.lv_data);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		voiceAdapter = new VoiceAdapter(PsychoanalyticDetailActivity.this, R.layout.item_chat_voice, voiceItems);
		listView.setAdapter(voiceAdapter);


		// Marks the coming load as the first one, so finishRefresh leaves both indicators alone.
		loadState = 1;
		loadReport(true, reportId);
	}


	// ================== 初始化标签数据 ======================
	//获取心理检测分类标签
	public void loadBiaoqian(boolean showLoading) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());

		postEncryptedMap(showLoading, true, "userctrlegg", "getbiaoqian", params, new TagListCallback2(this));
	}

	/**
	 * ListView 上拉刷新
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// page goes up before the request, e.g. from 1 to 2, and "2" is sent with the current
		// voiceType.
		loadState = 3;
		page++;
		LogUtils.error(tag, "audioPage---->" + page);
		loadVoices(false, voiceType, "" + page);
	}


	// ================== 初始化详情数据 ======================
	void showReport(AdviceDetail detail){
		// A null detail is ignored and leaves the screen unchanged.
		if(detail == null){
			return;
		}
		dateView.setText("报告日期："+detail.getSendtime());
		introView.setText(detail.getDesc());
		words = detail.getWords();

		// Tags are appended without clearing tagLayout, so a second call adds a second set. The
		// shown text is word plus count, e.g. "A(3)", while the view's tag keeps the bare word "A"
		// for the click listener.
		for (int i = 0; i < words.size(); i++) {
			TextView tag = (TextView) inflater.inflate(R.layout.lib_tag_textview,null);
			tag.setText(words.get(i).getWord() + "(" + words.get(i).getF_sum() + ")");
			tag.setTag(words.get(i).getWord());
			tag.setSelected(false);
			tagLayout.addView(tag);
			tag.setOnClickListener(new PsychoTagClickListener(this));
		}
	}

	//心理检测报告详情
	public void loadReport(boolean showLoading, String reportId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", robot.getEggid());
		params.put("reportid", reportId);

		postEncryptedMap(showLoading, true, "userctrlegg", "getreportbyid", params, new PsychoAdviceCallback(this));
	}

	/**
	 * 获取聊天数据
	 */
	public void loadVoices(boolean showLoading, String type, String page) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey",UserPrefs.getInstance().getLoginKey());
		params.put("eggid",robot.getEggid());
		params.put("type",type);
		params.put("date",date);
		params.put("page",page);
		params.put("counts",pageSize + "");

		postEncryptedMap(showLoading,true,"userctrlegg","geteggvoicebytype",params,new PsychoanalyticDataCallback(this));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {		//清空当前缓存，重新请求网络。

		// The list is cleared before the reply arrives, and page restarts at 1 with the current
		// voiceType.
		loadState = 2;

		if(voiceItems != null){
			voiceItems.clear();
		}

		page = 1;

		loadVoices(false, voiceType, "" + page);
	}


	// ================== items 数据适配器 ======================
	public class BiaoqianAdapter extends BaseListAdapter<BiaoqianData> {

		public BiaoqianAdapter(Context context, int layoutId, List<BiaoqianData> mDatas) {
			super(context, layoutId, mDatas);
		}

		@Override
		public void convert(ViewHolder helper, BiaoqianData item) {
			helper.setText(R.id.tv_name, item.getBiaoqian());
		}

	}

	public class VoiceAdapter extends BaseListAdapter<VoiceData> {

		public VoiceAdapter(Context context, int layoutId, List<VoiceData> mDatas) {
			super(context, layoutId, mDatas);
		}

		@Override
		public void convert(ViewHolder helper, VoiceData item) {
			helper.setText(R.id.tv_time, item.getEggtime());
			helper.setText(R.id.tv_user, item.getEggproblem());
			helper.setText(R.id.tv_robot, item.getEgganswer());

			ImageView headView = helper.findView(R.id.iv_user);
			// The robot's head icon is loaded into iv_user for every row.
			ImageUtils.loadPicasso(PsychoanalyticDetailActivity.this, robot.getHeadico(), headView);

			LinearLayout userLayout = helper.findView(R.id.lly_user);
			RelativeLayout robotLayout = helper.findView(R.id.rly_robot);

			// A row hides its user part when the question is empty and its robot part when the
			// answer is empty.
			userLayout.setVisibility(TextUtils.isEmpty(item.getEggproblem()) ? View.GONE : View.VISIBLE);
			robotLayout.setVisibility(TextUtils.isEmpty(item.getEgganswer()) ? View.GONE : View.VISIBLE);
		}
	}

}
