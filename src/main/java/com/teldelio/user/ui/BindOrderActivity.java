/*
 * Shows a robot's bind password and lets the user copy or replace it. onCreate posts an encrypted
 * getpwddata request with the login key and the robot number from "robotNo", and
 * BindOrderInfoCallback gets the reply. setOrder opens SetOrderActivity with request code 1.
 * onActivityResult then shows the returned "order" and "time" and reveals the copy control.
 */
package com.teldelio.user.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定口令：显示蛋壳当前的绑定口令和有效期，可复制，可重新设置
 */
public class BindOrderActivity extends BaseActivity {

	TextView bindOrderDateView;
	TextView bindOrderValueView;
	View clipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_order);
		bindOrderDateView = (TextView) findViewById(R.id.tv_order_date);
		bindOrderValueView = (TextView) findViewById(R.id.tv_order_value);
		clipView = findViewById(R.id.tv_order_clip);
		Map<String, String> map = new HashMap<>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		map.put("eggid", getIntent().getStringExtra("robotNo"));
		postEncryptedMap(true, true, "userctrlegg", "getpwddata", map, new BindOrderInfoCallback(this));
	}

	/**
	 * 设置新口令
	 */
	public void setOrder(View view) {
		// Request code 1 is the one onActivityResult checks for the new password.
		startActivityForResult(new Intent(this, SetOrderActivity.class)
				.putExtra("robotNo", getIntent().getStringExtra("robotNo")), 1);
	}

	/**
	 * 复制口令
	 */
	public void copyOrder(View view) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The copy takes whatever the value view shows, so after a new password is set it copies
		// the new one.
		clipboard.setPrimaryClip(ClipData.newPlainText("order", bindOrderValueView.getText()));
		showToastMessage("口令已复制");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen, or a result without "order", leaves the shown password and date as
		// they were.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("order")) {
			bindOrderValueView.setText(data.getStringExtra("order"));
			bindOrderDateView.setText(data.getStringExtra("time"));
			clipView.setVisibility(View.VISIBLE);
		}
	}
}
