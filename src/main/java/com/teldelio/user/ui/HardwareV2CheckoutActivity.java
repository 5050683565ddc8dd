/*
 * Reads the robot from the "obj" extra and offers two click handlers. hardwareOrder sends a
 * button's hint text as a plain order under "robot_order_content". hardwareOrderScreen maps screen
 * and light test buttons to a code and a display name, wraps them as a "hardv2ck" JSON message,
 * and sends it under "robot_order_sendhx_jsondata".
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.MessageSender;

public class HardwareV2CheckoutActivity extends BaseActivity implements View.OnClickListener {

	private NRobotBean robot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware_v2_checkout);
		loadRobot();
	}
	
	private void loadRobot() {
		robot = (NRobotBean) getIntent().getSerializableExtra("obj");
	}
	public void hardwareOrder(View v) {
		Button b = (Button) v;
		String order = b.getHint() + "";
		MessageSender.sendOrderMessage("robot_order_content", order, robot.getHxusername());
	}
	
	/**
	 * Does nothing; the public View-taking handlers below do the sending.
	 */
	@Override
	public void onClick(View v) {
	}
	public void hardwareOrderScreen(View v) {
		int id = v.getId();
		String code = "";
		String name = "";
		switch(id) {
			case R.id.btn_hardware_screen_red:
				code = "screen_red";
				name = "屏幕红";
				break;
			case R.id.btn_hardware_screen_green:
				code = "screen_green";
				name = "屏幕绿";
				break;
			case R.id.btn_hardware_screen_blue:
				code = "screen_blue";
				name = "屏幕蓝";
				break;
			case R.id.btn_hardware_screen_all:
				code = "screen_all";
				name = "屏幕红绿蓝";
				break;
			case R.id.btn_hardware_light_all:
				code = "light_all";
				name = "灯光红绿蓝";
				break;
			case R.id.btn_hardware_screen_gone:
				code = "screen_gone";
				name = "测试页面隐藏";
				break;
			// An unknown view id keeps code and name empty, and the JSON message is still built
			// and sent with those empty values.
			default:
				break;
		}
		
		String jsonData = JsonUtils.buildMessage("hardv2ck", code, name);
		MessageSender.sendOrderMessage("robot_order_sendhx_jsondata", jsonData, robot.getHxusername());
	}
}
