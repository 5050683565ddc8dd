/*
 * Dialog-style activity that shows a title and message from the launching intent and hands the
 * user's choice back through setResult. The "isShowNo" extra chooses between a two-button layout
 * and a single-button layout. The single layout also changes the back key, which then sends the
 * whole task to the background instead of finishing. Callers start it with launch or launchSingle
 * and read the boolean "isDo" from the result intent.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;

/**
 * 提示对话框
 */
public class PromptDialogActivity extends BaseActivity {

	private Button yesButton, noButton;
	private Button singleYesButton;
	private TextView titleView, msgView;
	private RelativeLayout doubleLayout, singleLayout;
	private boolean showNo;		//是否显示两个按钮
	/**
	 * Set only in initViews, to true exactly when the single-button layout is shown.
	 */
	private boolean backToTask = false;


	public void doClick(View view) {
		// Every button returns RESULT_OK; only the "isDo" extra tells yes (true) from no (false),
		// so callers must read that extra, not the result code.
		switch (view.getId()) {
			case R.id.btn_yes:
				setResult(RESULT_OK, new Intent().putExtra("isDo", true));
				finish();
				break;

			case R.id.btn_no:
				setResult(RESULT_OK, new Intent().putExtra("isDo", false));
				finish();
				break;

			case R.id.btn_single_yes:
				setResult(RESULT_OK, new Intent().putExtra("isDo", true));		//设置数据
				finish();			//结束activity
				break;

			default:
				break;
		}
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		msgView = (TextView) findViewById(R.id.tv_msg);
		noButton = (Button) findViewById(R.id.btn_no);
		yesButton = (Button) findViewById(R.id.btn_yes);
		singleYesButton = (Button) findViewById(R.id.btn_single_yes);

		doubleLayout = (RelativeLayout) findViewById(R.id.rly_prompt_double);
		singleLayout = (RelativeLayout) findViewById(R.id.rly_prompt_single);

		// A missing or empty title or message leaves the text that the layout already holds.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
			titleView.setText(getIntent().getStringExtra("title"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("msg"))) {
			msgView.setText(getIntent().getStringExtra("msg"));
		}

		// Defaults to true when the extra is absent, so an intent without "isShowNo" gets the
		// two-button layout.
		showNo = getIntent().getBooleanExtra("isShowNo", true);
		LogUtils.error(tag, "isShowNo--->" + getIntent().getBooleanExtra("isShowNo", true));
		doubleLayout.setVisibility(showNo ? View.VISIBLE : View.GONE);		//两个按钮，根据是否显示"取消"按钮，来判断展示方式
		singleLayout.setVisibility(showNo ? View.GONE : View.VISIBLE);		//单按钮
		backToTask = !showNo;		//是否直接退出到手机桌面
		LogUtils.error(tag, "isBack----->" + backToTask);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_prompt_dialog);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Passing false to moveTaskToBack moves the task even when this activity is not its root.
		// The else branch finishes without setResult, so the caller receives RESULT_CANCELED and
		// no data.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backToTask) {
				moveTaskToBack(false);		//根据返回键KEYCODE_BACK，与moveTaskToBack，实现退回至手机桌面，而不是返回Activity退出应用。
				return true;			//返回真表示返回键被屏蔽掉
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 启动提示框
	 */
	public static void launch(Activity parent, String title, String msg, boolean showNo, int requestCode) {
		// The caller matches requestCode in onActivityResult.
		parent.startActivityForResult(new Intent(parent, PromptDialogActivity.class)
				.putExtra("title", title).putExtra("msg", msg).putExtra("isShowNo", showNo), requestCode);	//传递参数，展示方式
	}

	/**
	 * 启动提示框（不传展示方式，默认显示两个按钮）
	 */
	public static void launchSingle(Activity parent, String title, String msg,int requestCode) {
		parent.startActivityForResult(new Intent(parent, PromptDialogActivity.class)
				.putExtra("title", title).putExtra("msg", msg), requestCode);
	}
}
