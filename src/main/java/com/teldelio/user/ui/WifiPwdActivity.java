/*
 * Asks for the password of the phone's current Wi-Fi network and requests a set-up QR code for it.
 * When no usable SSID is known, initView opens WifiListActivity for a result with request code 1,
 * and onActivityResult writes the returned name into the name label. The title bar's right action,
 * the show-password box and the submit button each get a listener class from this package.
 * sendNewQrCode is package-visible and posts to sendnewqrcode, with WifiQrCallback taking the
 * reply.
 */
package com.teldelio.user.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiPwdActivity extends BaseActivity {
	EditText pwdEdit;
	private CheckBox showPwdCheck;
	private String wifiName = "";
	private NTitleBarV2 titleBar;
	TextView wifiNameView;
	private Button submitButton;

	@TargetApi(Build.VERSION_CODES.LOLLIPOP) private void initView() {
		wifiNameView = (TextView) findViewById(R.id.tv_wifi_name);
		pwdEdit = (EditText) findViewById(R.id.et_wifi_pwd);
		// Puts the cursor at the end of whatever text the layout gives the field.
		pwdEdit.setSelection(pwdEdit.getText().toString().length());
		submitButton = (Button) findViewById(R.id.btn_sure_wifi_pwd);
		showPwdCheck = (CheckBox) findViewById(R.id.cb_wifi_psd);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		wifiNameView.setText(WifiUtils.getCurrentSsid(WifiPwdActivity.this));
		// An empty SSID and the literal "unknown ssid" both count as unknown and send the user
		// straight to the network list.
		if (TextUtils.isEmpty(wifiNameView.getText().toString()) || wifiNameView.getText().toString().equals("unknown ssid")) {
			startActivityForResult(new Intent(WifiPwdActivity.this, WifiListActivity.class), 1);
		}
		showPwdCheck.setOnCheckedChangeListener(new WifiPwdCheckListener(this));
		titleBar.setRightClick(new WifiPwdWifiListClickListener(this));
		submitButton.setOnClickListener(new WifiPwdSubmitClickListener(this));
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK leave the name as it was. Code 1 expects a non-null
		// intent carrying "wifiname".
		if (resultCode != RESULT_OK) return;
		switch (requestCode) {

		case 1:
			wifiNameView.setText(data.getStringExtra("wifiname"));
		}
	}

	/**
	 * Keeps TYPE_CLASS_TEXT and swaps only the password variation between visible and masked.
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
		setContentView(R.layout.activity_wifi_pwd_v2);
		initView();
	}

	/**
	 * The only check is for an empty name, and its toast points to the title bar's top-right
	 * action. The password goes out as given, whatever its content or length.
	 */
	void sendNewQrCode(boolean isShowProgressTip, String wifiName, String wifiPwd, String userPhoneNumber) {
		if (TextUtils.isEmpty(wifiName)) {
			showToastMessage("网络名称为空，点击右上角，选取一个网络");
			return;
		}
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
		// The login key comes from UserPrefs, while phone is whatever the caller passes.
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());

		postEncryptedMap(isShowProgressTip, true, "userctrlegg", "sendnewqrcode", params, new WifiQrCallback(this, wifiName, userPhoneNumber));
	}
}
