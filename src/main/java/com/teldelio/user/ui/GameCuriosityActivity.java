/*
 * Curiosity game screen. initViews reads the robot from the intent and binds the suggestion texts
 * and the title bar. sendMessageText speaks the tapped view's content description through the
 * robot. The suggest button then opens GameSuggestActivity and closes this screen.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.NTitleBarV2;

public class GameCuriosityActivity extends BaseActivity {

	TextView suggestTitle;
	TextView suggestContent;
	private NTitleBarV2 titleBar;

	private NRobotBean robot;
	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setLeftBtnText(getIntent().getStringExtra("name"));
		suggestTitle = (TextView) findViewById(R.id.tv_suggest_title);
		suggestContent = (TextView) findViewById(R.id.tv_suggest_content);
		titleBar.setRightClick(new GameCuriositySuggestListener(this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_curiosity);
		initViews();
	}

	public void sendMessageText(View view) {
		// The content description, not the label, holds the phrase, so views with different
		// captions can speak any text.
		String text = view.getContentDescription().toString();
		// An empty description sends nothing, but the switch below still runs, so the suggest
		// button works without speaking.
		if(!TextUtils.isEmpty(text)){
			MessageSender.sendOrderMessageWithCallback("order_robotsay",text,robot.getHxusername(),new GameCuriosityCallback(this));
		}
		switch (view.getId()) {
		case R.id.btn_start:
			break;
		case R.id.btn_suggest:
			// Passes the suggestion texts as they are shown now. finish() removes this screen, so
			// Back does not return to it.
			GameSuggestActivity.start(this,suggestTitle.getText().toString(),suggestContent.getText().toString());
			finish();
			break;
		default:
			break;
		}

	}

}
