/*
 * Lists a robot's clock alarms and lets the user add, toggle and delete them through "userctrlegg"
 * server calls. The robot comes from the "robot_obj" extra in initViews, and loadConfigs asks for
 * its "clock" configs. AlarmListCallback is then expected to fill the configs and alarms lists in
 * matching order, because updateAlarmFlags, toggleAlarm and deleteAlarm all pair configs.get(i)
 * with alarms.get(i). AlarmListAdapter renders the alarms list object itself, and changes reach
 * the screen through adapter.setItems. openAlarmAdd opens the add screen with the times already in
 * use, and a successful return reloads the list.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.AlarmBean;
import com.teldelio.user.domain.ConfigInfoBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.SerializableMapHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.SwipeDeleteListView;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AlarmListActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener,
		View.OnClickListener {
	NTitleBarV2 titleBar;
	Button refreshButton;
	private SwipeDeleteListView alarmListView;
	/**
	 * While true, the adapter hides every switch and pull-to-refresh is ignored.
	 */
	private boolean refreshing = false;
	private AlarmListAdapter adapter;
	private List<View> itemViews;
	/**
	 * Time-to-repeat map handed to the add screen; prepareAlarmData builds a new one on each call.
	 */
	private Map<String, String> alarmRepeatMap;
	SerializableMapHelper alarmHelper;
	List<ConfigInfoBean> configs;
	List<AlarmBean> alarms;
	NRobotBean robot;
	String username = "";
	/**
	 * Index of the alarm to leave out of the next map built by prepareAlarmData; -1 leaves none
	 * out, and prepareAlarmData resets it to -1 after each use.
	 */
	int selectedPosition = -1;

	final void prepareAlarmData() {
		// IdentityHashMap compares keys by reference, so two alarms with equal time text stay as
		// separate entries unless they share one String object, where a HashMap would merge them.
		alarmRepeatMap = new IdentityHashMap<String, String>();
		LogUtils.error(tag, "添加闹钟时需要传输的位置" + selectedPosition);
		for (int i = 0; i < alarms.size(); i++) {
			// Skips the alarm at selectedPosition; for example, with three alarms and
			// selectedPosition 1, only alarms 0 and 2 are sent.
			if (selectedPosition != i) {
				alarmRepeatMap.put(alarms.get(i).getTime(), alarms.get(i)
						.getRepeat());
			}
		}
//		添加到对象中去
		alarmHelper = new SerializableMapHelper();
		alarmHelper.setMap(alarmRepeatMap);
		// Reset so that a later call with no new selection includes every alarm.
		selectedPosition = -1;
		LogUtils.error(tag, "添加闹钟时需要传输的数据==" + alarmRepeatMap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after a successful return from request 0 (the add screen started in
		// openAlarmAdd) or from request 1.
		if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
			this.loadConfigs(true);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView currentView) {
		// 上滑没有加载
	}

	public class AlarmListAdapter extends BaseListAdapter<AlarmBean> {
		final AlarmListActivity outer = AlarmListActivity.this;

		public AlarmListAdapter(Context ctx, int layoutId, List<AlarmBean> data) {
			super(ctx, layoutId, data);
		}

		@Override
		public void convert(ViewHolder helper, final AlarmBean item) {
			helper.setText(R.id.tv_time, item.getTime());
			helper.setText(R.id.tv_remark, item.getRemark());
			helper.setText(R.id.tv_repeat, item.getRepeat());
			helper.setText(R.id.tv_color, item.getLightColor());
			// A non-empty creator nickname is shown after the prefix; otherwise a fixed fallback
			// label is shown.
			if (!TextUtils.isEmpty(item.getCreate_nicename())) {
				helper.setText(R.id.tv_alarm_from,
						"来自" + item.getCreate_nicename());
			} else
				helper.setText(R.id.tv_alarm_from, "来自蛋壳");

			TextView timeTv = (TextView) helper.findView(R.id.tv_time);
			TextView fromTv = (TextView) helper.findView(R.id.tv_alarm_from);
			TextView remarkTv = (TextView) helper.findView(R.id.tv_remark);
			TextView repeatTv = (TextView) helper.findView(R.id.tv_repeat);
			TextView colorTv = (TextView) helper.findView(R.id.tv_color);
			TextView alarmTv = (TextView) helper
					.findView(R.id.tv_alarm_list_admin);
			ImageButton ibSwitch = (ImageButton) helper.findView(R.id.ib_switch);
			RelativeLayout rly = (RelativeLayout) helper.findView(R.id.rly_bg);


			// Each view's selected state tracks whether the alarm is on, so the whole row changes
			// look together when it is toggled.
			timeTv.setSelected(item.isOpen());
			remarkTv.setSelected(item.isOpen());
			repeatTv.setSelected(item.isOpen());
			colorTv.setSelected(item.isOpen());
			fromTv.setSelected(item.isOpen());
			ibSwitch.setSelected(item.isOpen());
			rly.setOnClickListener(new AlarmItemClickListener2(this, helper, item));
			// While refreshing, the switch is always hidden, so it cannot be toggled mid-reload.
			if (!refreshing) {

				// For a user-created alarm, the source label is hidden on the current user's own
				// alarms, and the switch shows when isFrom is set or the alarm is the user's own.
				// For a robot-created alarm, the label always shows and only isFrom shows the
				// switch. For example, with robot role "0", updateAlarmFlags sets isFrom on every
				// alarm, so every switch is visible.
				if (!item.isRobot()) {
					fromTv.setVisibility(item.isMine() ? View.GONE : View.VISIBLE);
					if (item.isFrom())
						ibSwitch.setVisibility(View.VISIBLE);
					else
						ibSwitch.setVisibility(item.isMine() ? View.VISIBLE : View.GONE);
				} else {
					fromTv.setVisibility(View.VISIBLE);
					ibSwitch.setVisibility(item.isFrom() ? View.VISIBLE : View.GONE);
				}
			} else {
				ibSwitch.setVisibility(View.GONE);
				if (!item.isRobot()) {
					fromTv.setVisibility(item.isMine() ? View.GONE : View.VISIBLE);
				} else {
					fromTv.setVisibility(View.VISIBLE);
				}
			}

			// The listener is attached even when the switch is hidden; a GONE view receives no
			// taps.
			ibSwitch.setOnClickListener(new AlarmSwitchClickListener(this, item, helper));
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarms_v2);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The alarms are cleared before the null check on robot, so the list is emptied even when no
	 * request follows. showLoading is passed as the first argument of postWithParams.
	 */
	private void loadConfigs(boolean showLoading) {
		if (alarms != null)
			alarms.clear();
		if (robot == null)
			return;
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs prefs = UserPrefs.getInstance();
		params.put("loginkey", prefs.getLoginKey());
		params.put("configtype", "clock");
		params.put("eggid", robot.getEggid());
		// onActivityResult, the refresh button and pull-to-refresh all reach the server through
		// this method, and AlarmListCallback handles the reply.
		postWithParams(showLoading, true, "userctrlegg", "getconfig", params,
				new AlarmListCallback(this));
	}

	/**
	 * Sets flags on each alarm from the config at the same index. An alarm is mine when the
	 * creator phone equals the current user's phone. It is a robot alarm unless create_type is
	 * "1", and in that case the creator nickname is copied. isFrom is set on every alarm when the
	 * robot's role id is "0". Requires configs and alarms to match in size and order.
	 */
	final void updateAlarmFlags() {
		for (int i = 0; i < configs.size(); i++) {
			// An empty user phone ends the method on the first pass, so no flags change and
			// setItems is not called. With no configs the loop is skipped and the list is pushed
			// unchanged.
			if (TextUtils.isEmpty(currentUser.getPhone()))
				return;
			if (configs.get(i).getCreate_phone()
					.equals(currentUser.getPhone())) {
				alarms.get(i).setMine(true);
			} else {
				alarms.get(i).setMine(false);
			}
			if ("1".equals(configs.get(i).getCreate_type())) {
				alarms.get(i).setRobot(false);
				alarms.get(i).setCreate_nicename(
						configs.get(i).getCreate_nicename());
			} else {
				alarms.get(i).setRobot(true);
			}
			if ("0".equals(robot.getRoleid()))
				alarms.get(i).setFrom(true);
			else
				alarms.get(i).setFrom(false);
		}
		// Pushes the updated list so the visibility rules in convert see the new flags.
		adapter.setItems(alarms);
	}

	private void initAlarmList() {
		// Must run before initViews builds the adapter, since the adapter is given this list
		// object.
		alarms = new ArrayList<AlarmBean>();
	}

	private void initViews() {
		// If the extra is missing, robot stays null and loadConfigs sends nothing.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		username = getIntent().getStringExtra("username");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		itemViews = new ArrayList<View>();
		titleBar.setRightClick(new AlarmListTitleBarListener(this));
		alarmListView = (SwipeDeleteListView) findViewById(R.id.lv_datas);
		alarmListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		alarmListView.setDividerHeight(0);
		initAlarmList();

		if (alarms != null) {
			adapter = new AlarmListAdapter(AlarmListActivity.this,
					R.layout.activity_alarm_item, alarms);
			alarmListView.setAdapter(adapter);
			alarmListView
					.setBtnDelClickListener(new AlarmDeleteListener(this));
			alarmListView.setOnItemClickListener(new AlarmItemClickListener(this));
		}
		loadConfigs(true);
	}

	public void openAlarmAdd() {
		// Builds alarmHelper and alarmRepeatMap, which are read just below.
		prepareAlarmData();
		LogUtils.error(tag, "传输的data==" + alarmRepeatMap);
		Bundle args = new Bundle();
		Intent intent = new Intent(this, AlarmAddActivity.class);
		args.putSerializable("alarmList", alarmHelper);
		intent.putExtras(args);
		// is_edit is sent as the string "false", not as a boolean.
		intent.putExtra("is_edit", "false");
		intent.putExtra("username", username);
		intent.putExtra("robot_obj", robot);
		// Request code 0 is one of the two codes that make onActivityResult reload.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_robots_network_refresh:
			loadConfigs(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Flips the open flag on the local bean before sending, then posts the whole bean as JSON
	 * under "content" with the matching config id. For example, an alarm with isOpen false is sent
	 * with isOpen true. AlarmToggleCallback receives the position and the new state.
	 */
	final void toggleAlarm(boolean lock, final int position) {
		boolean isOpen = !alarms.get(position).isOpen();
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs prefs = UserPrefs.getInstance();
		params.put("loginkey", prefs.getLoginKey());
		params.put("configid", configs.get(position).getConfigid());
		AlarmBean alarm = alarms.get(position);
		alarm.setOpen(isOpen);
		Gson gson = new Gson();
		params.put("content", gson.toJson(alarm, AlarmBean.class));
		params.put("eggid", robot.getEggid());
		postWithParams(lock, true, "userctrlegg", "editconfig", params,
				new AlarmToggleCallback(this, position, isOpen));
	}

	/**
	 * Deletes by the config id at position, and AlarmDeleteCallback receives position to act on
	 * the reply.
	 */
	final void deleteAlarm(boolean lock, final int position) {
		Map<String, String> params = new HashMap<String, String>();
		UserPrefs prefs = UserPrefs.getInstance();
		params.put("loginkey", prefs.getLoginKey());
		params.put("configid", configs.get(position).getConfigid());
		params.put("eggid", robot.getEggid());
		postWithParams(lock, true, "userctrlegg", "delconfig", params,
				new AlarmDeleteCallback(this, position));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView currentView) {
		// Ignores pulls while a reload is marked in progress; otherwise reloads without the
		// loading indicator.
		if (refreshing)
			return;
		loadConfigs(false);
	}
}
