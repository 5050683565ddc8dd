/*
 * Lists courses built locally rather than fetched. loadItems creates a fresh list holding one
 * fixed course and ends both refresh animations. The refresh button, the header pull and the
 * footer pull all call it. initViews wires the views, loads the items once, and only then creates
 * the adapter and the item click listener.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌握课程列表界面
 *
 */
public class IKnowClassListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

	private ListView listView;

	private PullToRefreshView refreshView;
	private NTitleBarV2 titleBar;
	private Button refreshButton;
	private IKnowClassListActivity.KnowClassAdapter adapter;

	private List<KnowClassItem> pendingItems = new ArrayList<KnowClassItem>();
	private List<KnowClassItem> items = new ArrayList<KnowClassItem>();

	String username = "";
	NRobotBean robot;

	private int pageSize = 15;
	private int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iknow_class_list);
		initViews();
	}

	/**
	 * Replaces items with a new one-entry list on each call, so repeated refreshes never add rows.
	 * The adapter is rebuilt only if one already exists, which is not the case on the first call
	 * from initViews.
	 */
	private void loadItems(){
		items = new ArrayList<KnowClassItem>();
		items.add(new KnowClassItem("身体里的秘密", R.drawable.icon_ainuo_menu_normal, ""));
		if (adapter != null) {
			adapter = new IKnowClassListActivity.KnowClassAdapter(this, R.layout.activity_audio_yfres_item, items);
			listView.setAdapter(adapter);
		}
		// Both refresh completions are signalled whichever gesture, or the button, started the
		// load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	private void initViews() {
		username = getIntent().getStringExtra("username");
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);//刷新按钮
		refreshButton.setOnClickListener(this);

		// The right title bar button is handled by IKnowSettingsClickListener bound to this
		// activity.
		titleBar.setRightClick(new IKnowSettingsClickListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		listView = (ListView) findViewById(R.id.lv_audio_datas);//内容列表
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// Runs before any adapter exists, so here it only fills items and stops the refresh
		// indicators.
		loadItems();

		// items is always non-null after loadItems, so the adapter and click listener are set on
		// first display.
		if (items != null) {
			adapter = new IKnowClassListActivity.KnowClassAdapter(this, R.layout.activity_audio_yfres_item, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new KnowClassItemClickListener(this));//点击事件
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_robots_network_refresh) {
			loadItems();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadItems();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadItems();
	}

	/**
	 * 适配器
	 */
	class KnowClassAdapter extends BaseListAdapter<KnowClassItem> {

		public KnowClassAdapter(Context context, int layout, List<KnowClassItem> items) {
			super(context, layout, items);
		}

		/**
		 * Each row shows the item's icon and name, plus the same fixed label in tv_key.
		 */
		@Override
		public void convert(ViewHolder holder, final KnowClassItem item) {

			ImageView iconView = holder.findView(R.id.iv_head);
			iconView.setImageResource(item.getIconResId());

			holder.setText(R.id.tv_name, item.getName());
			holder.setText(R.id.tv_key, "精品课程");
		}

	}

	/**
	 * Holds a course's name, icon drawable id and subtitle; only name and icon have getters.
	 */
	class KnowClassItem {
		private String name;
		private int iconResId;
		private String subtitle;

		public KnowClassItem(String name, int iconResId, String subtitle) {
			this.name = name;
			this.iconResId = iconResId;
			this.subtitle = subtitle;
		}

		public String getName() {
			return name;
		}

		public int getIconResId() {
			return iconResId;
		}
	}
}
