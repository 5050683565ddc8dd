/*
 * Step-by-step story game driven by one sendMessageText handler. Each tap speaks the view's
 * content description through the robot, hides all five panels, then shows the panel for the next
 * step. The flow is start, then look, then read or not read, then the result; game over opens
 * GameSuggestActivity with the current suggestion texts and finishes. initViews must run before
 * any tap, because it binds the panels and reads the robot.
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

public class GamePlayCtrlOneActivity extends BaseActivity {

	private NTitleBarV2 titleBar;
	private NRobotBean robot;
	private LinearLayout startLayout;
	private LinearLayout lookLayout;
	private LinearLayout notReadLayout;
	private LinearLayout readLayout;
	private LinearLayout gameResultLayout;
	private TextView suggestTitle;
	private TextView suggestContent;
	
	/**
	 * Resets the panel state. Callers then make only the panels for the current step visible.
	 */
	private void hideLayouts(){
		startLayout.setVisibility(View.GONE);
		lookLayout.setVisibility(View.GONE);
		notReadLayout.setVisibility(View.GONE);
		readLayout.setVisibility(View.GONE);
		gameResultLayout.setVisibility(View.GONE);
	}

	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setLeftBtnText(getIntent().getStringExtra("name"));
		startLayout = (LinearLayout) findViewById(R.id.lly_start);
		lookLayout = (LinearLayout) findViewById(R.id.lly_look);
		notReadLayout = (LinearLayout) findViewById(R.id.lly_not_read);
		readLayout = (LinearLayout) findViewById(R.id.lly_read);
		gameResultLayout = (LinearLayout) findViewById(R.id.lly_game_result);
		suggestTitle = (TextView) findViewById(R.id.tv_suggest_title);
		suggestContent = (TextView) findViewById(R.id.tv_suggest_content);
		// The game always opens on the start panel, whatever visibility the layout file declares.
		hideLayouts();
		startLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameplay_ctrl_one);
		initViews();
	}

	public void sendMessageText(View view){
		String text = view.getContentDescription().toString();
		// Empty descriptions skip the send but still change the panels, so navigation-only buttons
		// need no phrase.
		if(!TextUtils.isEmpty(text)){
			MessageSender.sendOrderMessageWithCallback("order_robotsay",text,robot.getHxusername(),new GamePlayConnectionCallback(this));
		}
		// Runs before the switch, so an unknown view id leaves every panel hidden.
		hideLayouts();
		switch (view.getId()) {
		case R.id.btn_start:
			lookLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_not_read:
			// "Not read" shows its own panel and the result panel together, skipping the read-over
			// step that the "read" path needs.
			notReadLayout.setVisibility(View.VISIBLE);
			gameResultLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_read:
			readLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_read_over:
			gameResultLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_game_over:
			GameSuggestActivity.start(this,
					suggestTitle.getText().toString(),
					suggestContent.getText().toString());
			// Finishing means Back from the suggestion screen skips this game.
			finish();
			break;
		default:
			break;
		}
	}


}
