/*
 * Shows a robot's account id and a QR image for it, using the robot from the robot_obj intent
 * extra. The image URL is read from preferences under egg_acc plus the robot's egg id. When none
 * is cached, requestQrCode asks the server, with RobotAccountUploadCallback handling the reply,
 * and RobotAccountRefreshListener handles taps on the image. The screen can also query the robot
 * password, open the password change screen, and send a custom call name to the robot as an order
 * message.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Map;

public class RobotAccountActivity extends BaseActivity implements View.OnClickListener {
	private TextView infoView, accountView, fixPsdView, findPsdView;
	private EditText callNameEdit;
	NRobotBean robot;
	ImageView accountImage;
	private String pendingAccount = "";
	private String cachedAccountUrl = "";

	private void initViews() {
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		infoView = (TextView) findViewById(R.id.tv_info);
		accountView = (TextView) findViewById(R.id.tv_account);
		fixPsdView = (TextView) findViewById(R.id.tv_fix_psd);
		findPsdView = (TextView) findViewById(R.id.tv_find_psd);
		accountImage = (ImageView) findViewById(R.id.iv_account);

		accountImage.setVisibility(View.VISIBLE);
		fixPsdView.setOnClickListener(this);
		findPsdView.setOnClickListener(this);
//		有缓存的地址时直接加载，否则向服务器重新请求
		cachedAccountUrl = UserPrefs.getInstance().getValue("egg_acc" + robot.getEggid());
		if (TextUtils.isEmpty(cachedAccountUrl)) {
			requestQrCode(true, robot.getEggid());
		} else {
			// Both placeholder and error use the loading image, so a failed load looks the same as
			// one still in progress.
			RequestCreator requestCreator = Picasso.get().load(cachedAccountUrl);
			requestCreator.placeholder(R.drawable.image_mr_loading);
			requestCreator.error(R.drawable.image_mr_loading);
			requestCreator.into(accountImage);
		}
		accountImage.setOnClickListener(new RobotAccountRefreshListener(this));

		accountView.setText(robot.getEggid());
		infoView.setText("蛋壳 " + robot.getNickname() + " 的账号为");
		// Both password links are hidden but keep their layout space; their click listeners stay
		// attached.
		fixPsdView.setVisibility(View.INVISIBLE);
		findPsdView.setVisibility(View.INVISIBLE);

		callNameEdit = (EditText) findViewById(R.id.et_callname);
	}

	public void queryRobotPassword() {
		String url = "userctrl";
		String keyUrl = "QueryEggpwd";
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("phone", currentUser.getPhone());
		params.put("eggid", robot.getEggid());
		// This is an encrypted post carrying the login key, the current user's phone and the egg
		// id; RobotAccountPasswordCallback handles the reply.
		postEncryptedMap(true, true, url, keyUrl, params, new RobotAccountPasswordCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_fix_psd:
				// Request code 0 identifies the result from the password change screen.
				startActivityForResult(new Intent(this, NFixRobotPsdActivity.class), 0);
				break;
			case R.id.tv_find_psd:
				queryRobotPassword();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot_account);
		initViews();
	}

	public void setCallName(View v) {
		String callName = callNameEdit.getText().toString();
		// Only empty text is rejected; a name made of whitespace is sent unchanged.
		if (TextUtils.isEmpty(callName)) {
			showToastMessage("称呼不能为空");
		} else {
			MessageSender.sendOrderMessage("robot_order_custom_name", callName, robot.getHxusername());
		}
	}

	final void requestQrCode(boolean showIndicator, String eggId) {
		String url = "userctrlegg";
		String keyUrl = "sendnewqrcode";
		Map<String, String> params = new HashMap<String, String>();
		// The egg id goes in as the content of an eggrobot QR code request.
		params.put("type", "eggrobot");
		params.put("content", eggId);
		params.put("platform", "安卓");
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postEncryptedMap(showIndicator, true, url, keyUrl, params, new RobotAccountUploadCallback(this));
	}


}
