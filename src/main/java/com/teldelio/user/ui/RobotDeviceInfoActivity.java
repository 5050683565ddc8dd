/*
 * Asks the robot for its hardware information and shows the reply as text. initViews registers a
 * receiver for the reply action before it sends the request through MessageSender, so an early
 * reply is not missed. The reply's "content" extra is JSON; only type "checkDeviceInfo" is
 * rendered, as one "intro: value" entry per data item.
 */
package com.teldelio.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看设备信息
 */
public class RobotDeviceInfoActivity extends BaseActivity {
	/**
	 * Read from the "robot_obj" extra; its hxusername addresses the request.
	 */
	private NRobotBean robot;
	private NTitleBar titleBar;
	private TextView deviceInfoText;

	DeviceInfoReceiver receiver = null;

	/**
	 * Only the device-info action reaches showDeviceInfo; anything else is only logged.
	 */
	class DeviceInfoReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.error(tag, "action-->"+ action);
			switch (action) {
			case "robot_order_device_all_info":
				String content = intent.getStringExtra("content");
				showDeviceInfo(content);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * 显示硬件信息内容
	 * @param res 含 type 与 data 数组（每项有 intro、value）的 JSON 字符串
	 */
	private void showDeviceInfo(String res) {
		// Null or empty content is ignored, leaving the current text unchanged.
		if(TextUtils.isEmpty(res)) return;
		try {
			JSONObject jobj = new JSONObject(res);
			// A missing "type" or a missing field throws JSONException, which the catch below only
			// prints.
			String type = jobj.getString("type");

			switch (type) {
			case "checkDeviceInfo":
				JSONArray data = jobj.getJSONArray("data");
				StringBuffer infos = new StringBuffer();
				// Each item adds intro, a colon, two spaces, its value and a blank line. Example:
				// [{"intro":"CPU","value":"4"}] gives "CPU:  4" followed by two newlines.
				for (int i = 0; i < data.length(); i++) {
					infos.append(data.getJSONObject(i).getString("intro"));
					infos.append(":  ");
					infos.append(data.getJSONObject(i).getString("value"));
					infos.append("\n\n");
				}
				deviceInfoText.setText(infos.toString());
				break;

			default:
				break;
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送指令获取设备信息
	 */
	final void requestDeviceInfo() {
		// The message type is "getDeviceInfo" with empty data.
		String msgText = JsonUtils.buildMessage("getDeviceInfo", "", "获取硬件信息");
		MessageSender.sendOrderMessageWithCallback(
				"robot_order_sendhx_jsondata",
				msgText,
				robot.getHxusername(),
				new RobotInfoCallback(
						RobotDeviceInfoActivity.this));
	}

	private void initViews() {
		robot = (NRobotBean)getIntent().getSerializableExtra("robot_obj");
		deviceInfoText = (TextView)findViewById(R.id.tv_device_info);
		titleBar = (NTitleBar)findViewById(R.id.tb_titlebar);
		titleBar.setRightClick(new DeviceInfoBackListener(this));
		
		receiver = new DeviceInfoReceiver();
		// Registered before requestDeviceInfo on purpose, so the reply cannot arrive with no
		// listener.
		IntentFilter filter = new IntentFilter("robot_order_device_all_info");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
		
		requestDeviceInfo();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot_device_info);
		initViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in initViews.
		this.unregisterReceiver(receiver);
	}
}
