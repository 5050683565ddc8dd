/*
 * Shows one robot's detail page from the RobotBean passed as the "robot_obj" extra, and tracks
 * whether this user holds control of it in the controlled flag. Control is requested through
 * requestControl, which posts to the server; a later control-success broadcast sets controlled to
 * true, and a takeover broadcast sets it back to false. Both paths copy the flag into the robot's
 * control state before refreshButtonState redraws, because the status text is read from the
 * robot's fields. onCreate registers the broadcast receiver before initViews runs, and onDestroy
 * unregisters it. showPopupMenu builds its management menu once and reuses it on later calls.
 */
package com.teldelio.user.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.RobotBean;
import com.teldelio.user.common.DensityUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class RobotDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Loaded in initViews; its control state is rewritten to "1" or "0" whenever controlled
	 * changes, so the status text stays in step with the flag.
	 */
	RobotBean robot;
	private ImageButton getControlButton;
	private TitleBar titleBar;
	private ImageView roleImage;
	private TextView ctrolStateText;
	private ImageButton ctrolButton;
	private ImageButton videoButton;
	private ImageButton appButton;
	private ImageButton callButton;
	
	/**
	 * One instance is registered with two filters in onCreate, and the single unregisterReceiver
	 * call in onDestroy removes both registrations.
	 */
	private RobotDetailControlReceiver receiver;
	private ToggleButton getControlToggle;
	/**
	 * False at start; set true only by the control-success broadcast and set false again by
	 * releaseControl.
	 */
	boolean controlled = false;
	/**
	 * True when the robot's role type is "1"; it picks the right title-bar icon.
	 */
	boolean isAdmin = false;

    private void showToast(String info){
    	// Builds a short, centred toast around a custom layout instead of using the default toast
    	// view.
    	Toast toast = new Toast(this);
    	View v = View.inflate(this, R.layout.view_toast_prompt, null);
    	((TextView)v.findViewById(R.id.tv_msg)).setText(info);
    	toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
    	toast.setView(v);
    	toast.setDuration(Toast.LENGTH_SHORT);
    	toast.show();
    }
	private void closePage() {
		finish();
	}
	
	/**
	 * 录入信息对话框
	 */
	final void showEditDialog() {
		// Builds the dialog from its own layout; the confirm and cancel buttons each get a
		// listener constructed with this activity and the dialog.
		View rootView  = View.inflate(this, R.layout.view_dialog_edit_all, null);
		EditText usernameEdit = (EditText)rootView.findViewById(R.id.et_username);
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		ImageButton positiveButton = (ImageButton) rootView.findViewById(R.id.positiveButton);
		positiveButton.setOnClickListener(new DialogDismissListener2(this, dialog));
		ImageButton negativeButton = (ImageButton) rootView.findViewById(R.id.negativeButton);
		negativeButton.setOnClickListener(new DismissClickListener2(this, dialog));
		// A MATCH_PARENT width makes the content span the dialog window.
		dialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
	}

	private void showAlreadyOnline() {
		showToast("蛋壳已经在线");
	}

	private void initViews() {
		// Without the robot extra the page finishes and returns before any view is looked up or
		// bound.
		robot = (RobotBean) getIntent().getSerializableExtra("robot_obj");
		if (robot == null) {
			finish();
			return;
		}
		isAdmin = "1".equals(robot.getRoleType());
		titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setTitleText(robot.getRobotNickName());
		if(isAdmin){
			titleBar.setRightBtnDrawable(R.drawable.user_1234_03);
		}else{
			titleBar.setRightBtnDrawable(R.drawable.icon_edit);
		}
		// The right title button always gets the same listener; only its icon differs by role.
		titleBar.setRightClick(new RobotDetailTitleClickListener(RobotDetailActivity.this));
		
		roleImage = (ImageView) findViewById(R.id.iv_role);
		ctrolStateText = (TextView) findViewById(R.id.tv_ctrol_state);
		ctrolButton = (ImageButton) findViewById(R.id.ib_ctrol);
		ctrolButton.setOnClickListener(RobotDetailActivity.this);
		videoButton = (ImageButton) findViewById(R.id.ib_video);
		videoButton.setOnClickListener(RobotDetailActivity.this);
		appButton = (ImageButton) findViewById(R.id.ib_app);
		appButton.setOnClickListener(RobotDetailActivity.this);
		callButton = (ImageButton) findViewById(R.id.ib_call);
		callButton.setOnClickListener(RobotDetailActivity.this);
		getControlButton = (ImageButton) findViewById(R.id.ib_get_ctrol);
		// This button is handled by its own listener rather than by this activity's onClick.
		getControlButton.setOnClickListener(new RobotReleaseClickListener(this));
		getControlToggle = (ToggleButton) findViewById(R.id.tb_get_ctrol);
		// The role image appears only for role type "1". The next statement enables the
		// get-control button only when the robot is logged in ("1") and the user is an admin or
		// nobody holds control. Example: a non-admin on an online robot whose control state is "1"
		// gets a disabled button, while an admin in the same case gets an enabled one.
		roleImage.setVisibility("1".equals(robot.getRoleType())?View.VISIBLE:View.GONE);
		getControlButton.setEnabled("1".equals(robot.getRobotLoginState())
				&& ("1".equals(robot.getRoleType()) || !"1".equals(robot.getRobotControlState())));
		// Must run last, because it uses the buttons and the robot assigned above.
		refreshButtonState();
	}

	/**
	 * The four action buttons are enabled only while controlled is true. The get-control button's
	 * selected state mirrors the flag.
	 */
	final void refreshButtonState() {
		ctrolButton.setEnabled(controlled);
		videoButton.setEnabled(controlled);
		appButton.setEnabled(controlled);
		callButton.setEnabled(controlled);
		ctrolStateText.setText("1".equals(robot.getRobotLoginState()) ?
								"1".equals(robot.getRobotControlState())? "在线" : "空闲" : "离线");
		appButton.setEnabled(controlled);
		callButton.setEnabled(controlled);
		getControlButton.setSelected(controlled);
		// This second setText is the text that stays on screen. It shows "离线" when the login state
		// is not "1", "空闲" when online with control state not "1", and otherwise "在线" for an admin
		// or "忙碌" for other users.
		ctrolStateText.setText("1".equals(robot.getRobotLoginState()) ?
				"1".equals(robot.getRobotControlState())? ("1".equals(robot.getRoleType())?"在线":"忙碌") : "空闲" : "离线");
	}

	/**
	 * Handles the takeover action, the control-success action and the robot-state action
	 * registered in onCreate.
	 */
	class RobotDetailControlReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.teldelio.robot.ui_t_off".equals(action)) {
				releaseControl();
			}else if("com.teldelio.robot.ui_ctrol_success".equals(action)){
				// The flag is set first and then copied into the robot, so that refreshButtonState
				// reads the new state.
				RobotDetailActivity.this.controlled = true;
				robot.setRobotControlState(controlled ? "1" : "0");
				refreshButtonState();
				showAlreadyOnline();
			}else if("order_robot_state".equals(action)){
				String state = intent.getStringExtra("state");
				// Only the sleep state produces a message; any other state value is ignored.
				if("order_robot_state_sleep".equals(state)){
					showToastMessage("蛋壳睡着啦。。。一会再叫醒她吧。。。");
				}
			}
			// Every received action is logged, including ones no branch matched.
			LogUtils.error(tag, action);
		}
		
	}
	private void releaseControl() {
		this.controlled = false;
		// Mirrors the cleared flag as "0" on the robot before the buttons and status text are
		// redrawn.
		robot.setRobotControlState(controlled ? "1" : "0");
		refreshButtonState();
		showToast("抱歉,您已被迫释放控制权!");
	}

	/**
	 * Dispatches on the clicked view's id; any id not listed does nothing.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ctrol:
			// Request codes 1 and 2 are passed, but onActivityResult only delegates to super, so
			// nothing from these results is used here.
			startActivityForResult(
					new Intent(RobotDetailActivity.this,
							RobotCtrolActivity.class)
							.putExtra("username", robot.getRobotHuanXinUsername())
							.putExtra("isComingCall", false),
					1);
			break;
		case R.id.btn_call:
			startActivityForResult(
					new Intent(RobotDetailActivity.this,
							RobotVideoActivity.class)
							.putExtra("username", robot.getRobotHuanXinUsername())
							.putExtra("isComingCall", false),
					2);
			break;
		case R.id.btn_get_ctrol:
			// While in control, a click asks for confirmation before releasing; otherwise it asks
			// the server for control with state 0.
			if(controlled){
				DialogUtils.showConfirmDialog(this, "您确定要释放控制吗 ?", new RobotDetailReleaseCallback(this));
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

	public void doVolumeDown(View v) {
		// Volume commands are sent straight to the robot's HuanXin username and do not check
		// controlled.
		MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", robot.getRobotHuanXinUsername());
	}

	public void doVolumeUp(View v) {
		MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", robot.getRobotHuanXinUsername());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Null until the first showPopupMenu call creates it.
	 */
	PopupWindow popupWindow = null;

	@Override
	public void onClick(View v) {
		// Runs the shake animation on the clicked button, then hands that view to the menu
		// listener.
		ImageUtils.shakeAnimate(v, new RobotDetailMenuListener(this, v));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robot_detail);
		// The receiver is registered before initViews, so even if initViews finishes the page
		// early, onDestroy still has a receiver to unregister.
		receiver = new RobotDetailControlReceiver();
		IntentFilter filter = new IntentFilter("com.teldelio.robot.ui_t_off");
		registerAppReceiver(receiver, filter );
		IntentFilter filter2 = new IntentFilter("com.teldelio.robot.ui_ctrol_success");
		filter2.addAction("order_robot_state");
		registerAppReceiver(receiver, filter2 );
		initViews();
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// On API 33 and above the receiver is registered as not exported, so other apps cannot
		// send it these actions; older versions use plain registration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(receiver, filter);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver );
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the page and still passes the key on to super.
			closePage();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the title bar to fully opaque each time the page resumes.
		titleBar.setBackgroundAlpha(255);
	}
	/**
	 * 弹出提示，用户被其余用户控制
	 * @param userName	控制用户的用户名
	 */
	final void showControlledBy(String userName) {
		showToast("已被 "+ userName + " 控制 , 您无法控制!");
	}

	/**
	 * 弹出对话框，询问用户是否要继续控制机器人
	 * @param userName	当前机器人被其它用户控制的用户名
	 */
	final void askContinueControl(String userName) {
		DialogUtils.showConfirmDialog(this, "用户" + userName  + "正在控制 , 您要继续控制吗? "
					, new RobotDetailRefreshCallback(this));
	}

	/**
	 * 请求控制机器人
	 * @param state	作为 userReturnControlState 参数发送
	 */
	final void requestControl(int state) {
		// Sends the login key, the robot id and the given state as userReturnControlState. The
		// reply goes to RobotDetailControlCallback, and actual control only arrives later through
		// the control-success broadcast.
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("robotId", robot.getRobotId() + "");
		params.put("userReturnControlState", state+"");
		postWithParams(true,
				"controlPhoneWantControlRobot",
				params,
				new RobotDetailControlCallback(this) );
	}

	final void showPopupMenu(View parent) {
		// Built once; later calls reuse the same window and its listeners.
		if (popupWindow == null) {
			View v = View.inflate(this, R.layout.popupwindow_robot_manager, null);
			// Passing true makes the popup focusable, so it takes touches while it is open.
			popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_pw_circlecorner_drawable));
			popupWindow.setContentView(v);
			popupWindow.setOutsideTouchable(false);
			((Button) v.findViewById(R.id.btn_fix_remark)).setOnClickListener(new DialogDismissListener(this));
			((Button) v.findViewById(R.id.btn_member_manager)).setOnClickListener(new RobotDetailMembersClickListener(this));
			((Button) v.findViewById(R.id.btn_bind_request)).setOnClickListener(new BindClickListener(this));
			((Button) v.findViewById(R.id.btn_bind_order)).setOnClickListener(new RobotDetailSetOrderClickListener(this));
			((Button) v.findViewById(R.id.btn_alarm)).setOnClickListener(new RobotDetailAlarmClickListener(this));
			((Button) v.findViewById(R.id.btn_atmosphere_light)).setOnClickListener(new RobotDetailAtmosphereClickListener(this));
			((Button) v.findViewById(R.id.btn_ctrol_text)).setOnClickListener(new RobotDetailCtrolTextClickListener(this));
			((Button) v.findViewById(R.id.btn_ctrol_blutooth)).setOnClickListener(new RobotBluetoothClickListener(this));
			((Button) v.findViewById(R.id.btn_ctrol_net_noscreen)).setOnClickListener(new RobotNoScreenClickListener(this));
			((Button) v.findViewById(R.id.btn_ctrol_net_singlescreen)).setOnClickListener(new OpenControlClickListener(this));
			((Button) v.findViewById(R.id.btn_sentence)).setOnClickListener(new RobotDetailSentenceClickListener(this));
		}
		// Shifts the menu left by 88dp and up by 20px from the anchor. Example: at a density of 2,
		// offsetX is 176px, so the menu opens at (-176, -20).
		int offsetX = DensityUtils.dpToPx(this, 88.0F);
		LogUtils.error("DIS", "离高度： " + offsetX);
		popupWindow.showAsDropDown(parent, -offsetX, -20);
	}
	
}
