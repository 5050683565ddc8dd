/*
 * Binds an egg to the logged-in user in two steps held in the step field. Step 1 shows the
 * serial-code layout and the sure button, and step 2 shows the command field and the bind button;
 * switchStep redraws the screen for the current step. doSure posts the serial to userbindegg,
 * while bind posts either a querypwd check or a bindegg request depending on bindType, each with a
 * callback holding this activity. The back key finishes from step 1 and returns to step 1 from
 * step 2. A request 1 result fills the serial field, and a request 2 result closes this screen
 * with RESULT_OK.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加蛋壳页面
 * 
 */
public class RobotAddActivity extends BaseActivity {

	private NTitleBarV2 titleBar;
	private RelativeLayout codeLayout;
	private Button bindButton, sureButton;
	private EditText smsCodeEdit, commandEdit;
	private TextView hintText;

	/**
	 * Current page step; goBack and switchStep only act on 1 (serial entry) and 2 (command entry).
	 */
	int step = 1;
	/**
	 * "1" routes bind to checkPasswordBind and picks the content1 hint; any other value, including
	 * this empty default, routes to bindPassword.
	 */
	String bindType = "";

	/**
	 * 验证口令是否正确
	 */
	private void checkPasswordBind() {
		// The serial is taken as typed here, spaces included, unlike bindSerial, which strips
		// them.
		String eggid = smsCodeEdit.getText().toString();
		String code = commandEdit.getText().toString();
		// Checks run in this order: command empty, command emoji, serial empty, serial emoji. The
		// first failure shows a toast and nothing is posted.
		if (TextUtils.isEmpty(code)) {
			showToastMessage("口令不能为空");
			return;
		}
		if (EmojiUtils.containsEmoji(code)) {
			showToastMessage("口令不能包含表情");
			return;
		}
		if (TextUtils.isEmpty(eggid)) {
			showToastMessage("序列码不能为空");
			return;
		}
		if (EmojiUtils.containsEmoji(eggid)) {
			showToastMessage("序列码不能包含表情");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", eggid);
		// The command is sent under the phone key, whereas bindPassword sends it as pwd.
		params.put("phone", code);
		// The serial is handed to the callback along with this activity.
		postEncryptedMap(true, true, "userctrlegg", "querypwd", params, new RobotAddBindCallback(this, eggid));
	}

	/**
	 * 绑定序列码
	 */
	private void bindSerial() {
		// All spaces are removed before validating, so "AB 12" is sent as "AB12" and a spaces-only
		// entry fails the empty check.
		String code = smsCodeEdit.getText().toString().replace(" ", "");
		if (TextUtils.isEmpty(code)) {
			showToastMessage("序列码不能为空");
			return;
		}
		if (EmojiUtils.containsEmoji(code)) {
			showToastMessage("序列号不能包含表情");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", code);
		postEncryptedMap(true, true, "userctrlegg", "userbindegg", params, new RobotAddResultCallback(RobotAddActivity.this));
	}

	/**
	 * 绑定口令
	 */
	private void bindPassword() {
		String eggid = smsCodeEdit.getText().toString();
		String code = commandEdit.getText().toString();
		// Same checks as checkPasswordBind but in a different order: both empty checks come before
		// both emoji checks.
		if (TextUtils.isEmpty(code)) {
			showToastMessage("口令不能为空");
			return;
		}
		if (TextUtils.isEmpty(eggid)) {
			showToastMessage("序列码不能为空");
			return;
		}
		if (EmojiUtils.containsEmoji(eggid)) {
			showToastMessage("序列码不能包含表情");
			return;
		}
		if (EmojiUtils.containsEmoji(code)) {
			showToastMessage("口令不能包含表情");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", eggid);
		params.put("pwd", code);
		postEncryptedMap(true, true, "userctrlegg", "bindegg", params, new RobotAddResultCallback2(this));
	}

	private void initViews() {
		sureButton = (Button) findViewById(R.id.btn_sure);
		bindButton = (Button) findViewById(R.id.btn_bind);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		smsCodeEdit = (EditText) findViewById(R.id.et_smscode);
		commandEdit = (EditText) findViewById(R.id.et_command);
		hintText = (TextView) findViewById(R.id.tv_res_hint);
		titleBar.setRightClick(new RobotAddTitleBarListener(this));

		 codeLayout = (RelativeLayout) findViewById(R.id.lly_code);

		// Must run last, because switchStep touches codeLayout, both buttons, the command field
		// and the hint, all looked up above.
		switchStep(step);

	}

	/**
	 * 绑定口令
	 * @param view
	 */
	public void bind(View view) {
		// Comparing from the literal side keeps this from throwing if bindType were null.
		if ("1".equals(bindType)) {
			checkPasswordBind();
		} else {
			bindPassword();
		}
	}

	/**
	 * 绑定序列码
	 * @param view
	 */
	public void doSure(View view) {
		int viewId = view.getId();
		// Only the sure button starts a serial bind; any other view routed here is ignored.
		if (viewId == R.id.btn_sure) {
			bindSerial();
		}
	}

	protected void goBack() {
		// A step other than 1 or 2 makes the back key do nothing, since onKeyDown consumes the key
		// either way.
		if (step == 1) {
			finish();
		} else if (step == 2) {
			step = 1;
			switchStep(step);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The scanned code has its spaces stripped, matching what bindSerial does to typed
			// input.
			case 1: // 扫描二维码
				String code = data.getStringExtra("code").replace(" ", "");
				smsCodeEdit.setText(code);
				break;
			// Passes RESULT_OK up to this activity's own caller and closes it.
			case 2:
				LogUtils.error(tag, "RobotAdd绑定地址返回");
				setResult(RESULT_OK);
				finish();
				break;

			default:
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot_add_v2);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		// The back key is handled entirely by the step logic; other keys still reach super.
		return super.onKeyDown(keyCode, event);
	}

	public void scanCode(View view) {
		ImageUtils.shakeAnimate(view, new RobotAddQrListener(this));
	}

	public void send(View view) {
		String content = commandEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showToastMessage("内容不能为空");
			return;
		}
		// Sends a speak order carrying the field's text to the fixed target robot001, then empties
		// the field.
		MessageSender.sendOrderMessage("speak", content, "robot001");
		commandEdit.setText(null);
	}

	public void toRecord(View view) {
		Intent intent = new Intent(this, BindRecordActivity.class);
		startActivity(intent);
	}

	/**
	 * 设置页面
	 * 
	 * @param i
	 */
	void switchStep(int i) {
		// Hides the shared views first so each case only switches on what its step needs. A value
		// other than 1 or 2 leaves them hidden and the buttons untouched.
		codeLayout.setVisibility(View.GONE);
		commandEdit.setVisibility(View.GONE);
		titleBar.setRightBtnVisibility(View.GONE);
		switch (i) {
		case 1:
			titleBar.setLeftBtnText("验证蛋壳信息");
			codeLayout.setVisibility(View.VISIBLE);
			sureButton.setVisibility(View.VISIBLE);
			bindButton.setVisibility(View.GONE);
			hintText.setText(R.string.user_barcode_hint_content);
			break;
		case 2:
			sureButton.setVisibility(View.GONE);
			bindButton.setVisibility(View.VISIBLE);
			titleBar.setLeftBtnText("绑定口令");
				commandEdit.setVisibility(View.VISIBLE);
				// The hint depends on bindType, so bindType has to be set before switching to step
				// 2.
				hintText.setText("1".equals(bindType) ? R.string.user_command_hint_content1 : R.string.user_command_hint_content2);
			break;
		}
	}
}
