/*
 * Screen that makes a robot speak fixed phrases, with a suggestion panel. initViews reads the
 * robot and the title from the intent and binds the suggestion text views. The title bar's right
 * action gets a GameSuggestClickListener2 holding this activity. sendMessageText sends a tapped
 * button's label as an "order_robotsay" order.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBar;

public class GameCtrlTwoActivity extends BaseActivity {

	private NTitleBar titleBar;
	TextView suggestTitle;
	TextView suggestContent;
	private NRobotBean robot;

	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitle(getIntent().getStringExtra("name"));
		suggestTitle = (TextView) findViewById(R.id.tv_suggest_title);
		suggestContent = (TextView) findViewById(R.id.tv_suggest_content);

		// The listener is given this activity, so it can reach the suggestTitle and suggestContent
		// fields bound just above.
		titleBar.setRightClick(new GameSuggestClickListener2(this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_ctrl_two);
		initViews();
	}

	public void sendMessageText(View view) {
		Button b = (Button) view;
		String text = b.getText().toString();
		// The label text is sent unchanged to the robot's hx username, and GameCtrlCallback
		// receives the result.
		MessageSender.sendOrderMessageWithCallback("order_robotsay", text,robot.getHxusername(),new GameCtrlCallback(this));
	}

}
