/*
 * Screen that makes a robot speak fixed phrases. onCreate inflates the layout, then initViews
 * reads the robot and the title from the launching intent. Each button routed to sendMessageText
 * sends its own label as an "order_robotsay" order to that robot.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBar;

public class GameCtrlOneActivity extends BaseActivity {

	private NTitleBar titleBar;
	private NRobotBean robot;

	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitle(getIntent().getStringExtra("name"));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_ctrl_one);
		initViews();
	}

	public void sendMessageText(View view){
		Button b = (Button) view;
		String text = b.getText().toString();
		// robot is set only in initViews from the "robot_obj" extra, so this relies on onCreate
		// having run. The button's visible text is the spoken phrase.
		MessageSender.sendOrderMessageWithCallback("order_robotsay", text,robot.getHxusername(),new GameCtrlOneSendCallback(this));
	}

}
