/*
 * Changes the Wi-Fi network of an existing robot. The robot arrives as the robot_obj extra, the
 * name field starts with the phone's current SSID, and a list of scan results lets the user pick
 * another network. doSure sends the typed name and password to that robot through MessageSender as
 * an order_robot_change_wifi message, and WifiCallback handles the reply. Location permission is
 * requested in onCreate because Android ties Wi-Fi scan results to it.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiChangeActivity extends BaseActivity {
	EditText wifiNameEdit;
	EditText pwdEdit;
	private CheckBox showPwdCheck;
	private ListView wifiListView;
	private WifiScanAdapter wifiAdapter;
	private List<String> wifiNames;
	List<ScanResult> scanResults;
	private NRobotBean robot;
	private NTitleBarV2 titleBar;

	/**
	 * The title bar and password box listeners are set before the scan check, so they work even
	 * when the list stays empty.
	 */
	private void initView() {
		wifiNames = new ArrayList<>();
		scanResults = new ArrayList<>();
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		wifiNameEdit = (EditText) findViewById(R.id.et_wifi);
		// Fills in whatever current SSID WifiUtils returns, with no check for an empty or
		// unknown-ssid value as the other Wi-Fi screens make.
		wifiNameEdit.setText(WifiUtils.getCurrentSsid(WifiChangeActivity.this));
		wifiNameEdit.setSelection(wifiNameEdit.getText().length());
		pwdEdit = (EditText) findViewById(R.id.et_wifi_psd);
		showPwdCheck = (CheckBox) findViewById(R.id.cb_psd);
		wifiListView = (ListView) findViewById(R.id.lv_wifi);
		wifiListView.setDividerHeight(0);
		wifiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		wifiNames = WifiUtils.getConfiguredSsids(this);
		scanResults = WifiUtils.getUniqueScanResults(this);
		titleBar.setRightClick(new WifiChangeTitleBarListener(this));
		showPwdCheck.setOnCheckedChangeListener(new WifiSwitchCheckListener(this));
		LogUtils.error(tag, "wifiList------>" + wifiNames);
		LogUtils.error(tag, "scanResultList------>" + scanResults);
		// An empty scan shows a toast and returns before any adapter is set, leaving the list
		// blank and without an item listener. A null result skips both the toast and the list.
		if (scanResults != null && scanResults.size() == 0) {
			showToastMessage("请打开WLAN或蛋壳的定位权限！");
			return;
		}
		if (scanResults != null) {
			wifiAdapter = new WifiScanAdapter(WifiChangeActivity.this, R.layout.item_wifi_list_v2, scanResults);
			wifiListView.setAdapter(wifiAdapter);
			wifiListView.setOnItemClickListener(new WifiSsidItemClickListener(this));
		}
	}

	/**
	 * Sends the field contents as typed. The JSON comes from a two-key map of wifiname and wifipwd
	 * and is addressed to the robot's hxusername.
	 */
	public void doSure(View v) {
		Map<String, String> messageMap = new HashMap<String, String>();
		messageMap.put("wifiname", wifiNameEdit.getText().toString());
		messageMap.put("wifipwd", pwdEdit.getText().toString());
		MessageSender.sendOrderMessageWithCallback("order_robot_change_wifi", JsonUtils.mapToJson(messageMap), robot.getHxusername(), new WifiCallback(this));
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_change_v2);
		// The request only starts the permission dialog. initView runs at once without waiting for
		// the answer, so the first scan uses whatever permission is already granted.
		if (!PermissionHelper.isLocationPermissionGranted(this)) {
			PermissionHelper.requestLocationPermission(this);
		}
		initView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only REQUEST_LOCATION is matched, and neither outcome triggers a new scan.
		switch (requestCode) {
		case PermissionHelper.REQUEST_LOCATION: {
			if (grantResults.length > 0) {
				int grantResult = grantResults[0];
			}

			return;
		}
		default:
			return;
		}
	}

	/**
	 * As a non-static inner class, it uses the activity's tag in its log lines.
	 */
	public class WifiScanAdapter extends BaseListAdapter<ScanResult> {

		public WifiScanAdapter(Context context, int resLayout, List<ScanResult> objects) {
			super(context, resLayout, objects);
		}

		@Override public void convert(ViewHolder h, ScanResult scanResult) {
			h.setText(R.id.tv_wifi_list_wifiname, scanResult.SSID);
			ImageView iv = (ImageView) h.findView(R.id.iv_wifi);
			// Signal buckets in dBm: above -50 and below 0 gets level 3, strictly between -70 and
			// -50 gets level 2, and everything else gets level 1, including exactly -50, exactly
			// -70 and values of 0 or more. For example, -60 picks level 2 and -50 picks level 1.
			if (scanResult.level > -50 && scanResult.level < 0) {
				// A capabilities string shorter than 6 characters, such as "[ESS]", chooses the
				// open icon. Longer strings that list a security mode choose the lock icon.
				iv.setBackgroundResource(scanResult.capabilities.length() < 6 ? R.drawable.wifi_level_3 : R.drawable.wifi_level_lock_3);
			} else if (scanResult.level > -70 && scanResult.level < -50) {
				iv.setBackgroundResource(scanResult.capabilities.length() < 6 ? R.drawable.wifi_level_2 : R.drawable.wifi_level_lock_2);
			} else {
				iv.setBackgroundResource(scanResult.capabilities.length() < 6 ? R.drawable.wifi_level_1 : R.drawable.wifi_level_lock_1);
			}
			LogUtils.error(tag, "获取的wifi_name---->" + scanResult.SSID);
			LogUtils.error(tag, "获取的wifi的安全加密---->" + scanResult.capabilities + ",---length--->" + scanResult.capabilities.length());
			LogUtils.error(tag, "获取的wifi_level---->" + scanResult.level);
		}

	}
}
