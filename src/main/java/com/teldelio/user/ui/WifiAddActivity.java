/*
 * Collects a Wi-Fi name and password, validates them, and asks the server's userctrlegg module for
 * a set-up QR code. doSure picks the route from the next_type extra. With 1 it first requests the
 * robot's password data for egg_id and hands the reply to WifiConfigCallback. Otherwise the
 * four-argument sendNewQrCode sends the name, the password and the stored user name directly. Both
 * sendNewQrCode overloads post an encrypted map to the sendnewqrcode action, and WifiQrCallback
 * takes the reply.
 */
package com.teldelio.user.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiAddActivity extends BaseActivity {
	/**
	 * Overwritten with the current SSID in initView and with the field text in doSure. The
	 * three-argument sendNewQrCode passes this field, not a parameter, to WifiQrCallback.
	 */
	private String wifiName = "";
	private String wifiPwd = "";
	EditText pwdEdit;
	private EditText wifiNameEdit;
	private CheckBox showPwdCheck;
	static int requestCode = 1;
	/**
	 * Comes from the egg_id extra and is null when the launching intent lacks it.
	 */
	private String eggId = "";
	/**
	 * Comes from the next_type extra and is 0 when absent. Only the value 1 selects the
	 * password-data route in doSure.
	 */
	private int nextType;

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void doSure(View v) {
		wifiName = wifiNameEdit.getText().toString();
		wifiPwd = pwdEdit.getText().toString();

		// Checks run in order, and the first failure shows its toast and returns without any
		// request: empty name, empty password, a password of 1 to 7 characters, then an emoji in
		// either field. For example, a 6-character password passes the first two checks and stops
		// at the third.
		if (TextUtils.isEmpty(wifiName)) {
			ToastUtils.showToast(this, "网络名称不能为空！");
			return;
		} else if (wifiPwd == null || wifiPwd == "" || wifiPwd.length() == 0) {
			showToastMessage("请输入网络密码");
			return;
		} else if ( wifiPwd.length() > 0 && wifiPwd.length() < 8) {
			showToastMessage("网络密码不能少于8位");
			return;
		} else if (EmojiUtils.containsEmoji(wifiName) || EmojiUtils.containsEmoji(wifiPwd)) {
			showToastMessage("网络名称或密码不能包含表情");
			return;
		}
		LogUtils.error(tag, "next_type--->" + nextType);
		// The password-data route passes true for isShowProgressTip. The direct route, taken for
		// any other value including the default 0, passes false.
		if (nextType == 1) {
			requestPwdData(true, wifiName, wifiPwd, eggId);
		} else {
			sendNewQrCode(false, wifiName, wifiPwd, UserPrefs.getInstance().getUserName());
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP) private void initView() {
		wifiNameEdit = (EditText) findViewById(R.id.et_wifi_add_name);
		nextType = getIntent().getIntExtra("next_type", 0);
		eggId = getIntent().getStringExtra("egg_id");
		wifiName = WifiUtils.getCurrentSsid(WifiAddActivity.this);
		// The current SSID prefills the name only when it is non-empty and not the literal
		// "unknown ssid". The wifiName field keeps the raw value either way until doSure reads the
		// edit text.
		if (!TextUtils.isEmpty(wifiName) && !"unknown ssid".equals(wifiName)) {
			wifiNameEdit.setText(wifiName);
		}
		// Puts the cursor after any prefilled text.
		wifiNameEdit.setSelection(wifiNameEdit.getText().length());
		pwdEdit = (EditText) findViewById(R.id.et_wifi_add_pwd);
		showPwdCheck = (CheckBox) findViewById(R.id.cb_wifi_pwd);
		showPwdCheck.setOnCheckedChangeListener(new WifiCheckedListener(this));
	}

	/**
	 * Both branches keep TYPE_CLASS_TEXT and switch only the variation flag between visible and
	 * masked password.
	 */
	final void setPasswordVisible(EditText editText, boolean isShowPwd) {
		if (isShowPwd) {
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
		} else {
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_add_v2);
		initView();

	}

	private void requestQrCode(boolean isShowProgressTip, String loginKey, String wifiName) {
		Map<String, String> params = new HashMap<>();
		params.put("loginkey", loginKey);
		postEncryptedMap(isShowProgressTip, true, "userctrlegg", "qrcode", params, new WifiQrcodeListener(WifiAddActivity.this, wifiName));
	}

	/**
	 * Adds a no-space rule to doSure's checks: a password containing a space, a password 1 to 7
	 * characters long, or one with an emoji shows a toast and stops. An empty password passes the
	 * length check here, because that check needs a length above 0.
	 */
	private void sendNewQrCode(boolean isShowProgressTip, String wifiName, String wifiPwd, String userPhoneNumber) {
		if (wifiPwd.contains(" ")) {
			showToastMessage("网络密码不能包含空格");
			return;
		} else if (wifiPwd.length() < 8 && wifiPwd.length() > 0) {
			showToastMessage("网络密码不能少于8位");
			return;
		} else if (EmojiUtils.containsEmoji(wifiPwd)) {
			showToastMessage("网络密码不能包含表情");
			return;
		}
		// The content is a JSON object with wifiname, wifipwd and phone, where phone is the
		// UserPrefs user name that doSure passes in. A JSONException leaves the object partly
		// filled, and the request still goes out.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("wifiname", wifiName);
			jsonObject.put("wifipwd", wifiPwd);
			jsonObject.put("phone", userPhoneNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> params = new HashMap<>();
		// The encrypted request to sendnewqrcode is made of type netwifi, the JSON string, a fixed
		// platform label and the current login key.
		params.put("type", "netwifi");
		params.put("content", jsonObject.toString());
		params.put("platform", "安卓");
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());

		postEncryptedMap(isShowProgressTip, true, "userctrlegg", "sendnewqrcode", params, new WifiQrCallback(this, wifiName, userPhoneNumber));
	}

	/**
	 * The robot's own set-up QR code: content is the JSON WifiConfigCallback builds (network name,
	 * password, robot id and robot password).
	 */
	final void sendNewQrCode(boolean isShowProgressTip, String content, String eggId) {
		Map<String, String> params = new HashMap<>();
		params.put("type", "netwifi");
		params.put("content", content);
		params.put("platform", "安卓");
		// Unlike the four-argument overload, this one adds eggid and runs no password checks of
		// its own.
		params.put("eggid", eggId);
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		// The name given to WifiQrCallback comes from the wifiName field, so it is the name doSure
		// last read. The stored user name is passed as the phone.
		postEncryptedMap(isShowProgressTip, true, "userctrlegg", "sendnewqrcode", params, new WifiQrCallback(this, wifiName, UserPrefs.getInstance().getUserName()));
	}

	/**
	 * Requests the robot's password data for eggId. WifiConfigCallback receives the reply together
	 * with the name, password and eggId, so this step stores nothing on the activity.
	 */
	private void requestPwdData(boolean isShowProgressTip, String wifiName, String wifiPwd, String eggId) {
		Map<String, String> params = new HashMap<>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", eggId);
		postEncryptedMap(isShowProgressTip, true, "userctrlegg", "getpwddata", params, new WifiConfigCallback(this, wifiName, wifiPwd, eggId));
	}
}
