/*
 * Shows one push message in full: it takes the title, time and content from the launching intent's
 * extras. Both the title-bar back click and the hardware back key end the screen with RESULT_OK. A
 * caller that started it for a result, such as PushListActivity with request code 1, can then
 * refresh its read markers.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.view.commonview.NTitleBarV2;

/**
 * 功能: 推送详情信息类
 */
public class PushDetailActivity extends BaseActivity {

	/**标题*/
	private TextView    titleView;
	
	/** 时间 */
	private TextView timeView;
	
	/** 内容 */
	private TextView contentView;

	/** 标题栏 */
	private NTitleBarV2 titleBar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_detail);
		initViews();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		timeView = (TextView) findViewById(R.id.tv_push_detail_time);
		titleView = (TextView) findViewById(R.id.tv_push_detail_title);
		contentView = (TextView) findViewById(R.id.tv_push_detail_content);

		// A missing extra comes back as null from getStringExtra.
		String content = getIntent().getStringExtra("content");
		String title = getIntent().getStringExtra("title");
		String time = getIntent().getStringExtra("time");
		titleBar.setLeftClick(new PushDetailBackListener(this));
		titleView.setText(title);
		timeView.setText(time);
		// The six leading spaces indent the first line of the content like a paragraph.
		contentView.setText("      "+content);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Sets the result before finish, since a result set after finishing would not reach the
	 * caller.
	 */
	public void finishWithResultOk() {
		// 返回操作
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// RESULT_OK is set and finish is requested before the key event goes on to the default
			// handling below.
			finishWithResultOk();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
