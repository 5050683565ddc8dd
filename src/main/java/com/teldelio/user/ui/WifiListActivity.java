/*
 * Shows the current network and a scan list, and turns the chosen name and password into a request
 * for a set-up QR code. initView fills the name field from the current SSID and the list from
 * unique scan results. doSure checks only that the name is not empty, then posts the name, the
 * password and the stored user name to the sendnewqrcode action, with WifiListSendCallback taking
 * the reply. The add-network row opens WifiAddActivity instead.
 */
package com.teldelio.user.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiListActivity extends BaseActivity implements View.OnClickListener {

	private ListView wifiListView;
	private WifiScanAdapter wifiAdapter;
	private List<String> wifiNames;
	List<ScanResult> scanResults;
	private String wifiName = "";
	private String wifiPwd = "";
	private CheckBox showPwdCheck;
	EditText pwdEdit;
	EditText wifiNameEdit;

	/**
	 * The name field and password toggle are wired before the scan check, so manual entry still
	 * works when the list stays empty.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP) private void initView() {
		wifiNames = new ArrayList<>();
		scanResults = new ArrayList<>();
		wifiListView = (ListView) findViewById(R.id.lv_wifi);
		wifiListView.setDividerHeight(0);
		wifiListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		wifiNames = WifiUtils.getConfiguredSsids(this);
		scanResults = WifiUtils.getUniqueScanResults(this);
		LogUtils.error(tag, "wifiList------>" + wifiNames);
		LogUtils.error(tag, "scanResultList------>" + scanResults);
		wifiNameEdit = (EditText) findViewById(R.id.et_wifi_add_name);
		wifiName = WifiUtils.getCurrentSsid(WifiListActivity.this);
		// The prefill skips an empty SSID and the literal "unknown ssid". The cursor then goes to
		// the end of whatever text is there.
		if (!TextUtils.isEmpty(wifiName) && !"unknown ssid".equals(wifiName)) {
			wifiNameEdit.setText(wifiName);
		}
		wifiNameEdit.setSelection(wifiNameEdit.getText().length());
		pwdEdit = (EditText) findViewById(R.id.et_wifi_add_pwd);
		showPwdCheck = (CheckBox) findViewById(R.id.cb_wifi_pwd);
		showPwdCheck.setOnCheckedChangeListener(new WifiSwitchListener(this));
		// On an empty scan it shows a toast and returns, with no adapter or item listener. A null
		// result sets neither and shows no toast.
		if (scanResults != null && scanResults.size() == 0) {
			showToastMessage("请打开WLAN或蛋壳的定位权限！");
			return;
		}
		if (scanResults != null) {
			wifiAdapter = new WifiScanAdapter(WifiListActivity.this, R.layout.item_wifi_list_v2, scanResults);
			wifiListView.setAdapter(wifiAdapter);
			wifiListView.setOnItemClickListener(new WifiItemClickListener(this));
		}
	}

	/**
	 * Only the name is checked. The password goes into the request unchanged, even when empty.
	 */
	public void doSure(View v) {
		wifiName = wifiNameEdit.getText().toString();
		wifiPwd = pwdEdit.getText().toString();
		if (TextUtils.isEmpty(wifiName)) {
			ToastUtils.showToast(WifiListActivity.this, "网络名称不能为空！");
			return;
		}
		sendNewQrCode(false, wifiName, wifiPwd, UserPrefs.getInstance().getUserName());

	}

	@Override public void onClick(View view) {
		// WifiAddActivity reads its route from next_type, and this intent sets only type. The
		// screen therefore opens on its nextType 0 path, which posts without robot password data.
		if (view.getId() == R.id.rly_wifi_add) {
			Intent intent = new Intent(WifiListActivity.this, WifiAddActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
		}

	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_v2);
		LogUtils.error(tag, "位置权限--->" + PermissionHelper.isLocationPermissionGranted(this));
		// initView runs right after the request, not after the answer, so the first scan uses the
		// permission already held.
		if (!PermissionHelper.isLocationPermissionGranted(this)) {
			PermissionHelper.requestLocationPermission(this);

		}
		initView();
		// Set after initView so the soft keyboard stays hidden when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	private class WifiScanAdapter extends BaseListAdapter<ScanResult> {
		public WifiScanAdapter(Context context, int resLayout, List<ScanResult> objects) {
			super(context, resLayout, objects);
		}

		/**
		 * Uses the same buckets as WifiChangeActivity: -45 shows level 3 and exactly -70 falls to
		 * level 1. A capabilities string under 6 characters shows the open icon.
		 */
		@Override public void convert(ViewHolder h, ScanResult scanResult) {
			h.setText(R.id.tv_wifi_list_wifiname, scanResult.SSID);
			ImageView iv = (ImageView) h.findView(R.id.iv_wifi);
			if (scanResult.level > -50 && scanResult.level < 0) {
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

	/**
	 * Builds the same wifiname, wifipwd and phone JSON as the other screens but runs no password
	 * checks. A JSONException leaves the object partly filled, and the request still goes out.
	 */
	private void sendNewQrCode(boolean isShowProgressTip, String wifiName, String wifiPwd, String userPhoneNumber) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("wifiname", wifiName);
			jsonObject.put("wifipwd", wifiPwd);
			jsonObject.put("phone", userPhoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> params = new HashMap<>();
		params.put("type", "netwifi");
		params.put("content", jsonObject.toString());
		params.put("platform", "安卓");
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());

		// Unlike WifiAddActivity, this screen hands the reply to WifiListSendCallback.
		postEncryptedMap(isShowProgressTip, true, "userctrlegg", "sendnewqrcode", params, new WifiListSendCallback(this, wifiName, userPhoneNumber));
	}

}
