/*
 * Older robot detail page with the same control cycle: a request is posted to the server, the
 * control-success broadcast sets controlled, and a takeover broadcast clears it. Here a
 * Chronometer times the session, the get-control button's label switches between get and release,
 * and more management buttons follow the flag. Leaving through back or the title bar calls
 * exitPage. When in control, exitPage asks before releasing; otherwise it returns the robot to the
 * caller as the result. Only the takeover and control-success actions are registered.
 */
package com.teldelio.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.RobotBean;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class RobotDetail_oldActivity extends BaseActivity{
	RobotBean robot;
	/**
	 * Restarted from zero on control success and stopped on release and in onDestroy.
	 */
	Chronometer chronometer;
	Button getControlButton;
	private TitleBar titleBar;
	
	private Button ctrolButton;
	private Button callButton;
	private Button memberButton;
	private Button requestButton;
	private Button setOrderButton;
	private Button fitmentButton;
	
	private TextView nameText;
	private TextView nicknameText;
	private LinearLayout adminLayout;
	private LinearLayout robotLayout;
	private ImageView headImage;
	private TextView roleText;
	private TextView stateText;
	private RobotDetailOldControlReceiver receiver;
	boolean controlled = false;
	
	/**
	 * While controlled, leaving first asks for confirmation through the auto-release callback.
	 * Otherwise the robot goes back under "robot_obj" with RESULT_OK, so the caller sees its
	 * latest control state.
	 */
	final void exitPage() {
		if (controlled == true) {
			DialogUtils.showConfirmDialog(this, "正在控制 , 您确定要释放控制吗 ?", new RobotDetailAutoReleaseCallback(this));
		}else{
			setResult(RESULT_OK, new Intent().putExtra("robot_obj", robot));
			finish();
		}
	}

	/**
	 * 显示已经获取控制权对话框
	 */
	private void showControlAcquiredToast(){
		// Shown as a warning dialog that the user must dismiss, unlike a toast.
		DialogUtils.showWarningDialog(this,"已经获取控制权,请开始控制吧!");
	}

	private void initViews() {
		// Without the robot extra the page finishes before any view is bound, so the chronometer
		// stays null.
		robot = (RobotBean) getIntent().getSerializableExtra("robot_obj");
		if (robot == null) {
			finish();
			return;
		}
		headImage = (ImageView) findViewById(R.id.iv_head);
		ImageUtils.loadPicasso(this, robot.getRobotHeadImage(), headImage);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		roleText = (TextView) findViewById(R.id.tv_role);
		nameText = (TextView) findViewById(R.id.tv_name);
		stateText = (TextView) findViewById(R.id.tv_state);
		nicknameText = (TextView) findViewById(R.id.tv_nickname);
		titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitleText(robot.getRobotNickName());
		// The title bar's left button gets its own listener here.
		titleBar.setLeftClick(new RobotDetailTitleBarListener(this));
		getControlButton = (Button) findViewById(R.id.btn_get_ctrol);
		ctrolButton = (Button) findViewById(R.id.btn_ctrol);
		callButton = (Button) findViewById(R.id.btn_call);
		memberButton = (Button) findViewById(R.id.btn_member);
		requestButton = (Button) findViewById(R.id.btn_request);
		setOrderButton = (Button) findViewById(R.id.btn_set_order);
		fitmentButton = (Button) findViewById(R.id.btn_fitment);
		adminLayout = (LinearLayout) findViewById(R.id.lly_admin);
		robotLayout = (LinearLayout) findViewById(R.id.lly_robot);
		nameText.setText(robot.getRobotHuanXinUsername());
		nicknameText.setText(robot.getRobotNickName());
		// "离线" if not logged in, "使用中" if control state is "1", otherwise "空闲".
		stateText.setText("1".equals(robot.getRobotLoginState()) ?
						  "1".equals(robot.getRobotControlState())? "使用中" : "空闲" : "离线");
		roleText.setText("1".equals(robot.getRoleType())? "管理员" : "用户");
		// The admin layout and the robot layout are visible only for role type "1".
		adminLayout.setVisibility("1".equals(robot.getRoleType()) ? View.VISIBLE : View.GONE);
		robotLayout.setVisibility("1".equals(robot.getRoleType()) ? View.VISIBLE : View.GONE);
		// Same rule as the newer page: enabled only when the robot is online and the user is an
		// admin or control is free.
		getControlButton.setEnabled("1".equals(robot.getRobotLoginState())
								&& ("1".equals(robot.getRoleType()) || !"1".equals(robot.getRobotControlState())));
		refreshButtonState();
	}

	/**
	 * All six action buttons follow controlled, and the status text is rebuilt from the robot's
	 * fields.
	 */
	final void refreshButtonState() {
		ctrolButton.setEnabled(controlled);
		callButton.setEnabled(controlled);
		memberButton.setEnabled(controlled);
		requestButton.setEnabled(controlled);
		setOrderButton.setEnabled(controlled);
		fitmentButton.setEnabled(controlled);
		stateText.setText("1".equals(robot.getRobotLoginState()) ?
						  "1".equals(robot.getRobotControlState())? "使用中" : "空闲" : "离线");
	}

	private void releaseControl() {
		controlled = false;
		robot.setRobotControlState(controlled ? "1" : "0");
		// The timer stops, and INVISIBLE keeps its layout space so the row does not shift.
		chronometer.stop();
		chronometer.setVisibility(controlled ? View.VISIBLE : View.INVISIBLE);
		// The label flips back to the get-control text because controlled is now false.
		getControlButton.setText(controlled ? "释放控制" : "获取控制");
		refreshButtonState();
		DialogUtils.showWarningDialog(this,"抱歉,您已被迫释放控制权!");
	}

	/**
	 * Reacts to the takeover and control-success actions only; other actions are just logged.
	 */
	class RobotDetailOldControlReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.teldelio.robot.ui_t_off".equals(action)) {
				releaseControl();
			}else if("com.teldelio.robot.ui_ctrol_success".equals(action)){
				RobotDetail_oldActivity.this.controlled = true;
				robot.setRobotControlState(controlled ? "1" : "0");
				// Setting the base to the current elapsed time makes the displayed count start at
				// zero.
				chronometer.setBase(SystemClock.elapsedRealtime());
				chronometer.start();
				chronometer.setVisibility(controlled ? View.VISIBLE : View.INVISIBLE);
				// While in control, the same button offers release, which doClick routes to the
				// confirm dialog.
				getControlButton.setText(controlled ? "释放控制" : "获取控制");
				refreshButtonState();
				showControlAcquiredToast();
			}
			LogUtils.error(tag, action);
		}
		
	}
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ctrol:
			startActivityForResult(
					new Intent(RobotDetail_oldActivity.this,
							RobotCtrolActivity.class)
							.putExtra("username", robot.getRobotHuanXinUsername())
							.putExtra("isComingCall", false),
					1);
			break;
		case R.id.btn_call:
			startActivityForResult(
					new Intent(RobotDetail_oldActivity.this,
							RobotVideoActivity.class)
							.putExtra("username", robot.getRobotHuanXinUsername())
							.putExtra("isComingCall", false),
					2);
			break;
		// Release uses the same auto-release callback as exitPage, so both routes end the session
		// the same way.
		case R.id.btn_get_ctrol:
			if(controlled){
				DialogUtils.showConfirmDialog(this, "您确定要释放控制吗 ?", new RobotDetailAutoReleaseCallback(this));
			}else{
				requestControl(0);
			}
			break;
		case R.id.btn_set_order:
			startActivity(new Intent(this, SetOrderActivity.class).putExtra("robotNo", robot.getRobotCode()));
			break;
		case R.id.btn_request:
			startActivity(new Intent(this, BindRequestActivity.class));
			break;
		case R.id.btn_member:
			startActivity(new Intent(this, MembersActivity.class).putExtra("obj", robot));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the control and call screens are passed to super only.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot_detail_old);
		receiver = new RobotDetailOldControlReceiver();
		IntentFilter filter = new IntentFilter("com.teldelio.robot.ui_t_off");
		registerAppReceiver(receiver, filter );
		IntentFilter filter2 = new IntentFilter("com.teldelio.robot.ui_ctrol_success");
		// Unlike the newer page, no robot-state action is added here.
		registerAppReceiver(receiver, filter2 );
		initViews();
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// On API 33 and above the receiver is not exported; older versions use plain registration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The chronometer is null when initViews returned early for a missing robot.
		if (chronometer != null) {
			chronometer.stop();
		}
		unregisterReceiver(receiver );
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through exitPage, so leaving while in control asks first. The key event
			// is consumed here.
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the title bar to fully opaque on every resume.
		titleBar.setBackgroundAlpha(255);
	}
	/**
	 * 弹出对话框提示，用户被其余用户控制
	 * @param userName	控制用户的用户名
	 */
	final void showControlledBy(String userName) {
		// Uses a warning dialog, where the newer page shows a toast.
		DialogUtils.showWarningDialog(this, "已被 "+ userName + " 控制，您无法控制!");
	}

	/**
	 * 弹出对话框，询问用户是否要继续控制机器人
	 * @param userName	当前机器人被其它用户控制的用户名
	 */
	final void askContinueControl(String userName) {
		DialogUtils.showConfirmDialog(this, "用户" + userName  + "正在控制 , 您要继续控制吗? "
					, new RobotDetailRefreshCallback2(this));
	}

	/**
	 * 请求控制机器人
	 * @param state	作为 userReturnControlState 参数发送
	 */
	final void requestControl(int state) {
		// Same parameters as the newer page; the reply goes to RobotDetailControlCallback2.
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("robotId", robot.getRobotId() + "");
		params.put("userReturnControlState", state+"");
		postWithParams(true,
				"controlPhoneWantControlRobot",
				params,
				new RobotDetailControlCallback2(this) );
	}
}
