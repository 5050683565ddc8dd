/*
 * Difficulty-based game driven by one sendMessageText handler. Each tap speaks the view's content
 * description through the robot, hides the three panels, then shows the next one. Any difficulty
 * leads to the look panel, either case button leads to the result panel, and suggest opens
 * GameSuggestActivity with the suggestion texts and finishes. The title bar's right action goes to
 * CtrlTwoTitleRightListener holding this activity.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBarV2;

public class GamePlayCtrlTwoActivity extends BaseActivity {

	private NTitleBarV2 titleBar;
	private NRobotBean robot;
	TextView suggestTitle;
	TextView suggestContent;
	private LinearLayout startLayout;
	private LinearLayout lookLayout;
	private LinearLayout gameResultLayout;

	private void hideLayouts() {
		startLayout.setVisibility(View.GONE);
		lookLayout.setVisibility(View.GONE);
		gameResultLayout.setVisibility(View.GONE);

	}

	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setLeftBtnText(getIntent().getStringExtra("name"));
		suggestTitle = (TextView) findViewById(R.id.tv_suggest_title);
		suggestContent = (TextView) findViewById(R.id.tv_suggest_content);
		
		// Bound before the panels are looked up. The listener reaches the suggestion views through
		// this activity.
		titleBar.setRightClick(new CtrlTwoTitleRightListener(this));
		startLayout = (LinearLayout) findViewById(R.id.lly_start);
		lookLayout = (LinearLayout) findViewById(R.id.lly_look);
		gameResultLayout = (LinearLayout) findViewById(R.id.lly_game_result);
		// Starts with only the start panel visible, whatever the layout declares.
		hideLayouts();
		startLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameplay_ctrl_two);
		initViews();
	}

	public void sendMessageText(View view) {
		String text = view.getContentDescription().toString();
		// Empty descriptions skip the send, but the panel switch still happens.
		if(!TextUtils.isEmpty(text)){
			MessageSender.sendOrderMessageWithCallback("order_robotsay",text,robot.getHxusername(),new GamePlayConnectionListener(this));
		}
		// Hiding first means an unhandled id leaves no panel visible.
		hideLayouts();
		switch (view.getId()) {
		// All three difficulties only change the spoken phrase. The panel flow is the same for
		// each.
		case R.id.btn_easy:
			lookLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_hard:
			lookLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_hard_very:
			lookLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_case_one:
			gameResultLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_case_two:
			gameResultLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_suggest:
			GameSuggestActivity.start(this,
					suggestTitle.getText().toString(),
					suggestContent.getText().toString());
			// Closes the game so Back from the suggestion screen does not return here.
			finish();
			break;
		default:
			break;
		}
	}

}
