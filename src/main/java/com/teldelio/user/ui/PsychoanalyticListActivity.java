/*
 * Lists a robot's psychological reports one page at a time. initViews reads the robot from the
 * intent, connects the pull-to-refresh callbacks and the network-refresh button, and loads page 1
 * only when the robot has an egg id. adviceList backs the adapter. Header refresh clears it and
 * reloads page 1, and footer refresh asks for the next page. loadState tells finishRefresh which
 * indicator to close. Each request passes its page string to PsychoanalyticListCallback along with
 * this activity.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.AdviceData;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟心理集合页面
 */
public class PsychoanalyticListActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		View.OnClickListener {

	/**
	 * Emptied at the start of every loadAdvice call.
	 */
	List<AdviceData> adviceItems = new ArrayList<AdviceData>();

	NRobotBean robot;

	private PullToRefreshView refreshView;
	private ListView listView;

	AdviceAdapter adviceAdapter;
	private NTitleBarV2 titleBar;
	Button refreshButton;

	/**
	 * Backs adviceAdapter; header refresh clears it.
	 */
	List<AdviceData> adviceList = new ArrayList<AdviceData>();
	private int pageSize = 15;
	private int page = 1;
	private String eggId = "";
	// 1：首次加载，2：下拉刷新，3：上拉加载
	private int loadState = 1;

	/**
	 * 刷新完成
	 */
	final void finishRefresh() {
		switch (loadState) {
			case 1:
				break;

			case 2:
				refreshView.onHeaderRefreshComplete();
				break;

			case 3:
				refreshView.onFooterRefreshComplete();
				break;

		}
	}

	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		// robot must be non-null here, or getEggid() throws.
		eggId = robot.getEggid();

		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);

		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);

		titleBar.setRightClick(new PsychoanalyticTitleListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView = (ListView) findViewById(R.id.lv_data);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// adviceList is created with the field, so this branch always runs.
		if (adviceList != null) {
			adviceAdapter = new AdviceAdapter(PsychoanalyticListActivity.this, R.layout.activity_psychoanalytic_item, adviceList);
			listView.setAdapter(adviceAdapter);

			listView.setOnItemClickListener(new PsychoanalyticItemClickListener(this));
		}

		// With an empty egg id no request is sent, and the list stays empty until a refresh.
		if (!TextUtils.isEmpty(eggId)) {
			loadState = 1;
			loadAdvice(true, "1", eggId);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_robots_network_refresh:
			// Asks for page "1" but leaves the page field and loadState as they are.
			loadAdvice(true, "1", eggId);
			break;
		}
	}


	// ================== item 适配器 ======================
	public class AdviceAdapter extends BaseListAdapter<AdviceData> {
		public AdviceAdapter(Context context, int layoutId, List<AdviceData> mDatas) {
			super(context, layoutId, mDatas);
		}

		@Override
		public void convert(ViewHolder helper, AdviceData item) {
			helper.setText(R.id.tv_name, item.getTitle());
			// Numbers get a leading zero up to 9: position 0 shows "01", position 8 shows "09",
			// position 9 shows "10".
			helper.setText(R.id.tv_no, "" + (helper.position + 1 <= 9 ? "0" + (helper.position + 1) : (helper.position + 1)) + "");
			helper.setText(R.id.tv_role, item.getDesc());

			RelativeLayout bgLayout = helper.findView(R.id.rly_bg);
			ImageView headIcon = helper.findView(R.id.iv_head);
			ImageView levelIcon = helper.findView(R.id.iv_state);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_psychoanalytic_list);

		initViews();
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Clearing and notifying at once removes the old rows before the reply arrives.
		if(adviceList != null){
			adviceList.clear();
			adviceAdapter.notifyDataSetChanged();
		}

		page = 1;
		loadState = 2;
		loadAdvice(false, "" + page, eggId);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
			// For example, page 1 becomes 2 and "2" is requested.
			page++;
			LogUtils.error(tag,"audioPage---->" + page);
			loadState = 3;
			loadAdvice(false, page + "", eggId);

	}


	/**
	 * The page parameter shadows the field; the string is sent to the server and also handed to
	 * the callback.
	 */
	public void loadAdvice(boolean showLoading, String page, String eggId) {
		if(adviceItems != null){
			adviceItems.clear();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", eggId);
		params.put("page", page);
		params.put("counts",pageSize + "");

		postEncryptedMap(showLoading, true, "userctrlegg", "geteggreport", params, new PsychoanalyticListCallback(this, page));
	}


}
