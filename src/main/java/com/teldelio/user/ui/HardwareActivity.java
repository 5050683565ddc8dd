/*
 * Reads the robot from the "obj" extra and sends order strings to its account under the
 * "robot_order_content" key. hardwareOrder sends the tapped button's hint text as the order. The
 * two camera buttons send an angle increase or decrease built by NOrderUtils and then show that
 * helper's currentAngle. initViews also builds and logs a set of frames and commands without
 * sending them.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;

/**
 * Hardware test screen that sends order strings to the robot's account through MessageSender.
 */
public class HardwareActivity extends BaseActivity implements View.OnClickListener {

	private Button btn_camera_add, btn_camera_down;

	private NRobotBean robot;

	private TextView tv_hard_camera;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware);
		initViews();
	}

	private void initViews() {
		// hardwareOrder and onClick both call robot.getHxusername(), so they need this extra to be
		// present.
		robot = (NRobotBean) getIntent().getSerializableExtra("obj");

		tv_hard_camera = (TextView) findViewById(R.id.tv_hard_camera);
		btn_camera_add = (Button) findViewById(R.id.btn_hardware_camera_add);
		btn_camera_down = (Button) findViewById(R.id.btn_hardware_camera_down);

		btn_camera_add.setOnClickListener(this);
		btn_camera_down.setOnClickListener(this);

		// The labels are log text only; these build calls send nothing to the robot.
		LogUtils.error(tag, "robotBean---->" + robot);
		LogUtils.error(tag, "前进1米---->" + NOrderUtils.getInstance().buildLeftFrame());
		LogUtils.error(tag, "后退1米---->" + NOrderUtils.getInstance().buildRightFrame());
		LogUtils.error(tag, "左转---->" + NOrderUtils.getInstance().buildAngleFrame(1, 15));
		LogUtils.error(tag, "右转---->" + NOrderUtils.getInstance().buildTimedFrame(2,45));
		LogUtils.error(tag, "自由运动---->" + NOrderUtils.getInstance().buildByteCommand(1));
		LogUtils.error(tag, "返回充电运动---->" + NOrderUtils.getInstance().buildPrefixCommand(6));
		LogUtils.error(tag, "停止---->" + NOrderUtils.getInstance().buildServoCommand(0));
		LogUtils.error(tag, "呼吸灯红色--->" + NOrderUtils.getInstance().buildLedCommand(4));
		LogUtils.error(tag, "呼吸灯绿色--->" + NOrderUtils.getInstance().buildLedCommand(6));
		LogUtils.error(tag, "呼吸灯蓝色--->" + NOrderUtils.getInstance().buildLedCommand(7));
		LogUtils.error(tag, "前进1米---->" + NOrderUtils.getInstance().buildLeftFrame());
	}

	/**
	 * Takes a View so it can be bound as a click handler; the order is whatever hint the button
	 * carries.
	 */
	public void hardwareOrder(View v) {
		Button b = (Button) v;
		// Appending "" turns the hint into a String; a button with no hint sends the text "null".
		String order = b.getHint() + "";
		MessageSender.sendOrderMessage("robot_order_content", order, robot.getHxusername());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hardware_camera_add:
			// The order is built before currentAngle is read, so the label shows the value after
			// this build call.
			MessageSender.sendOrderMessage("robot_order_content",
					NOrderUtils.getInstance().buildAngleIncrease(), robot.getHxusername());
			tv_hard_camera.setText(NOrderUtils.getInstance().currentAngle +"");
			break;

		case R.id.btn_hardware_camera_down:
			MessageSender.sendOrderMessage("robot_order_content",
					NOrderUtils.getInstance().buildAngleDecrease(), robot.getHxusername());
			tv_hard_camera.setText(NOrderUtils.getInstance().currentAngle +"");
			break;
		}
	}

}
