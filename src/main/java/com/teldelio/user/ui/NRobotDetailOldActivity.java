/*
 * Shows one robot's detail screen and tracks whether this user currently holds control of it. The
 * `robot` bean comes from the launching intent and is kept in a static field shared by all
 * instances. Button clicks open feature screens, pop-up menus or prompt dialogs. Prompt dialogs
 * report back through onActivityResult, where request codes 0 and 10 to 16 continue each flow.
 * Control is applied for, forced or cancelled through `sendRequest` calls to "userctrlegg";
 * `toggleControl` mirrors the result by flipping the get-control button and enabling or disabling
 * every feature button together. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy handles the robot's upgrade notices, hardware reports, member management and data
 * clearing.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.BtnMenuBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.GamePopupHelper;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PopViewMenus;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.NTitleBar;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks for every feature button itself through the View.OnClickListener it implements.
 */
public class NRobotDetailOldActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Status text written into the robot's msg in initViews, so the state label reads occupied
	 * right after entry.
	 */
	private static String occupiedStatus = "占用";
	ReceiverHandler receiver = null;
	public Button heartfeltButton;
	public Button videoButton;
	public Button callButton;
	public Button controlButton;
	public Button atmosphereButton;
	public Button videoMenuButton;
	public Button moreButton;
	ImageButton getControlButton;
	/**
	 * Static, so the receiver, the network callbacks and any later instance all read and change
	 * the same bean, and an eggtype or roleid set here outlives the activity.
	 */
	public static NRobotBean robot;
	private NTitleBar titleBar;
	private ImageView redPointView;
	/**
	 * Static flag reset in every onCreate and set only when the member screen (request 14) returns
	 * OK; it decides whether a confirmed exit reports "permissions" or "normalBack".
	 */
	private static boolean permissionsTransferred=false;
	public Button alarmButton;

	 String loadingText ="";
	/**
	 * Delay in milliseconds passed to Timer.schedule by scheduleTimeout, so 30000 gives thirty
	 * seconds.
	 */
	private int timeoutDelay=30000;

	/**
	 * Static copy of the most recent hardware-info content, overwritten on each such broadcast
	 * even when it is empty.
	 */
	public static String lastContent="";
	private String warp="";
	public TextView stateText;

	/**
	 * Chooses what the atmosphere button does: true shows the game pop-up, false sends start and
	 * stop movement commands. The label follows it as "互动游戏" or "溜溜蛋壳".
	 */
	private boolean gameMode=true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nrobotdetail);
		// Reset here because the static flag would otherwise carry a transfer from an earlier
		// visit into this one.
		permissionsTransferred=false;
		if(!PermissionHelper.isRecordAudioGranted(this)){
			PermissionHelper.requestRecordAudioPermission(this);
		}
		initViews();
		// The four actions below are the only ones this receiver handles; onReceive maps each one
		// to a mode number.
		receiver = new ReceiverHandler();
		IntentFilter intentFilter = new IntentFilter("robot_update_hardware_program");
		intentFilter.addAction("robot_order_hardware_info");
		intentFilter.addAction("com.teldelio.user.ui.NRobotDetailActivity.usermanager");
		intentFilter.addAction("com.teldelio.user.ui.NRobotDetailActivity.cleardata");
		// Not exported: only the app's own broadcasts (the robot's relayed messages, the menu's items) reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, intentFilter);
		}
		LogUtils.debug(tag, "RobotsActivity.switch_liftoff------->" + RobotsActivity.permissionFlag0);
		LogUtils.debug(tag, "RobotsActivity.switch_infrared------->" + RobotsActivity.permissionFlag1);
		LogUtils.debug(tag, "RobotsActivity.switch_electricize------->" + RobotsActivity.permissionFlag2);
		LogUtils.debug(tag, "RobotsActivity.switch_trumpet------->" + RobotsActivity.permissionFlag3);

		// Prepares the shared pop-up menu before the ib_call and ib_shipin clicks ask for its
		// instance.
		PopViewMenus.init(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stored as 0 when the screen closes, so the next visit starts that saved position over
		// from zero.
		UserPrefs.getInstance().saveInt("amusement_position", 0);
		// Pairs with the registration in onCreate; skipping it would leak the receiver that holds
		// this activity.
		unregisterReceiver(receiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and sent through goBack, so a user holding control is asked to confirm
		// instead of leaving at once.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so a nickname changed on another screen shows here; an empty
		// nickname falls back to the default title.
		titleBar.setTitle(TextUtils.isEmpty(robot.getNickname()) ? "蛋壳" : robot.getNickname());
		// The right button opens member management with request code 14; a result of OK there
		// marks the permissions as transferred.
		titleBar.setRightClick(new NTitleBar.RightClickListener() {

			@Override
			public void onClick(View view) {
				startActivityForResult(new Intent(NRobotDetailOldActivity.this, MembersActivity.class).putExtra("obj", robot), 14);
			}
		});
	}

	private void initViews() {
		redPointView = (ImageView) findViewById(R.id.iv_red_point_setting);
		// Must come before any other use of `robot`; a missing "robot_obj" extra leaves it null
		// and the calls below fail.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		// Eggtype "3" marks this user as controlling on entry; goBack checks for it to decide
		// whether to ask before leaving.
		robot.setEggtype("3");
		robot.setMsg(occupiedStatus);
		LogUtils.debug(BaseActivity.tag, "蛋壳的头像的地址=="+robot.getHeadico());
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		// Saves the voice settings as one dash-joined string: pronunciation, intonation, speed and
		// volume, for example "a-b-50-80".
		UserPrefs.getInstance().putValue("robot_voice", robot.getEgg_pronunciation()+"-"+robot.getEgg_intonation()+"-"+robot.getEgg_speed()+"-"+robot.getEgg_volume());
		titleBar.setLeftClick(new NTitleBar.LeftClickListener() {

			@Override
			public void onClick(View view) {
				goBack();
			}
		});

		// Roleid "0" marks the owner; any other value hides both the red point and the right title
		// button.
		if (!"0".equals(robot.getRoleid())) {
			redPointView.setVisibility(View.INVISIBLE);
			// 对于非拥有者不显示
			titleBar.setRightBtnVisibility(View.INVISIBLE);
		}

		controlButton = (Button) findViewById(R.id.ib_ctrol);

		controlButton.setOnClickListener(this);

		getControlButton = (ImageButton) findViewById(R.id.ib_get_ctrol);
        getControlButton.setOnClickListener(this);

		videoButton = (Button) findViewById(R.id.ib_video);// 同步课堂

		videoButton.setOnClickListener(this);

		callButton = (Button) findViewById(R.id.ib_call);
		
		callButton.setOnClickListener(this);

		refreshView = (ImageView)findViewById(R.id.iv_refresh);
		refreshView.setOnClickListener(this);
		// Calls startsWith on hxusername, so a null name throws here.
		if (robot.getHxusername().startsWith("test0777")) {

			// 仅测试账号显示硬件刷新
			refreshView.setVisibility(View.VISIBLE);
		}
		stateView = (ImageView)findViewById(R.id.iv_state);
		stateView.setOnClickListener(this);
		stateView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed, so the normal click handler
				// can still run.
				return false;
			}
		});
		stateText = (TextView) findViewById(R.id.tv_state);

		atmosphereButton = (Button) findViewById(R.id.ib_atmosphere_light);// 气氛灯
		atmosphereButton.setOnClickListener(this);
		atmosphereButton.setText(gameMode?"互动游戏":"溜溜蛋壳");
		
		alarmButton = (Button) findViewById(R.id.ib_alarm);
		alarmButton.setOnClickListener(this);

		moreButton = (Button) findViewById(R.id.ib_more);
		moreButton.setOnClickListener(this);

		// 视频
		videoMenuButton = (Button) findViewById(R.id.ib_shipin);
		videoMenuButton.setOnClickListener(this);

		heartfeltButton = (Button) findViewById(R.id.ib_heartfelt);

		heartfeltButton.setOnClickListener(this);
		// Every feature button starts enabled while getControlButton starts unselected; the first
		// toggleControl after this flips selection on and keeps them enabled.
		controlButton.setEnabled(true);
		videoButton.setEnabled(true);
		callButton.setEnabled(true);
		atmosphereButton.setEnabled(true);
		videoMenuButton.setEnabled(true);
		heartfeltButton.setEnabled(true);
		alarmButton.setEnabled(true);
		moreButton.setEnabled(true);
		stateText.setText(robot.getMsg());
		//如果蛋壳绑定后进入这个界面提示设置口令
		if(robot.getEggid().equals(UserPrefs.getInstance().getValue("isFirstBindEgg"))) {

			// The dialog returns with request code 15; an OK result opens SetOrderActivity.
			PromptDialogActivity.launch(this, "请设置蛋壳口令", "", false, 15);
		}
				// Both branches hide the red point, so for a matching dkid the roleid check makes
				// no difference here.
				if(UserPrefs.getInstance().getDkid().equals(robot.getEggid())){
					if("0".equals(robot.getRoleid())){
						redPointView.setVisibility(View.INVISIBLE);         //不显示
					}else{
						redPointView.setVisibility(View.INVISIBLE);
					}
		
				}
				
		// Stores hxusername, not eggid, under the settings egg id key.
		UserPrefs.getInstance().putValue(PreferenceKeys.SETTINGS_EGG_ID_KEY, robot.getHxusername());

	}

	/**
	 * Asks the server for admin control, which is reached after the user confirms the "keep
	 * controlling?" prompt (request 12).
	 */
	private void requestAdminControl(){
		// Selected before the reply arrives, so a failure path calls toggleControl to flip it back
		// and disable the feature buttons.
		getControlButton.setSelected(true);
		Map<String, String> args = new HashMap<String, String>();
		args.put("loginkey", UserPrefs.getInstance().getLoginKey());
		args.put("eggid", robot.getEggid());
		sendRequest(true, true, "userctrlegg",
				"admctrlegg", args,new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
										  String strMsg) {
						t.printStackTrace();
						showToastMessage("没有电源，您请稍后再试");
						toggleControl();
					}
					
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject obj = new JSONObject(result);
							// getString throws when "error" is absent, which lands in the
							// JSONException branch and reverts the control state.
							String error = obj.getString("error");

							// Error "0" is success: the button stays selected and nothing else
							// changes.
							if ("0".equals(error)) {
								return;
							}
							// Error "1" prompts again only when a controlling user's name is
							// given; an empty name returns silently with the button still
							// selected.
							if ("1".equals(error)) {
								String nowcontroldname = obj.getString("nowcontroldname");
								if(!TextUtils.isEmpty(nowcontroldname)){
									promptUserControlling(nowcontroldname);
								}

								return;
							}
							// Error "2" prompts with the server's "tips" text, or "未知用户" when that
							// key is missing.
							if("2".equals(error)){
								promptUserControlling(obj.optString("tips","未知用户"));
								return;
							}

							// Any other error code is treated as failure, for example "3" shows
							// the toast and reverts the button.
							showToastMessage("没有电源，您请稍后再试");

							toggleControl();
						} catch (JSONException e) {

							showToastMessage("没有电源，您请稍后再试");
							toggleControl();
						}
					}
				});
	}
	/**
	 * Builds a new Timer and task on each call; after timeoutDelay ms the task posts a toast and
	 * toggleControl back onto the UI thread.
	 */
	final void scheduleTimeout() {
		TimerTask task = new TimerTask() {
			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showToastMessage("没有电源，您请稍后再试");
						toggleControl();
					}
				});
			}
		};
		Timer timer = new Timer();
		timer.schedule(task, timeoutDelay);
	}
	
	public void goBack(){
		LogUtils.debug(tag, "控制状态=="+robot.getEggtype());
		// Eggtype "3" (set on entry) asks for confirmation with request code 0; any other type
		// returns "permissions" and finishes at once.
		if("3".equals(robot.getEggtype())){
			PromptDialogActivity.launchSingle(this, "您确定返回吗？", "返回后会失去对蛋壳的控制！", 0);
		}else{
			setResult(Activity.RESULT_OK, new Intent().putExtra("type", "permissions").putExtra("robot_obj", robot));
			finish();
			
		}
		
	}
	/**
	 * Flips selection rather than setting it, so callers control the outcome by the state they
	 * leave beforehand. For example, selected true becomes false and all eight buttons are
	 * disabled.
	 */
	public void toggleControl() {
		// Selection of getControlButton is the single source of truth for whether this user holds
		// control.
		getControlButton.setSelected(!getControlButton.isSelected());
		boolean controled = getControlButton.isSelected();
		controlButton.setEnabled(controled);
		videoButton.setEnabled(controled);
		callButton.setEnabled(controled);
		atmosphereButton.setEnabled(controled); 
		videoMenuButton.setEnabled(controled);
		heartfeltButton.setEnabled(controled);
		alarmButton.setEnabled(controled);
		moreButton.setEnabled(controled);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every non-OK result stops here, so the resultCode checks further down always hold.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Maps the returned "type" string to an action number for the switch below; an
		// unrecognised type stays -1 and falls to default.
		if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
			final String type = data.getStringExtra("type");

			int action=-1;
			switch (type){
				case "sleep":action=0;
					break;
				case "awaken":action=1;
					break;
				case "delete":action=2;
					break;
				case "about_back":action=3;
					break;
			}

			// Sleep and delete finish this screen with a typed result for the caller; awaken and
			// avatar changes only update the bean.
			switch (action) {
				case 0:
					String state = data.getStringExtra("state");
					stateText.setText(state);
					robot.setMsg(state);
					// Eggtype "4" goes back to the caller in the "sleep" result. Because it is no
					// longer "3", goBack would skip the exit prompt.
					robot.setEggtype("4");
					setResult(Activity.RESULT_OK, new Intent().putExtra("type", "sleep").putExtra("robot_obj", robot));
					finish();
					return;
				case 1:
					String state1 = data.getStringExtra("state");
					stateText.setText(state1);
					robot.setMsg(state1);
					// Eggtype "1" after awakening means a later back press leaves without the
					// confirmation prompt.
					robot.setEggtype("1");
					break;
				case 2:
					setResult(RESULT_OK, new Intent().putExtra("type", "del").putExtra("robot_obj", robot));
					finish();
					return;
				case 3:
					robot.setHeadico(data.getStringExtra("robot_headico"));
					LogUtils.debug(tag, "通过修改头像回来后的地址---->"+robot.getHeadico());
					robot.setEgg_pronunciation(data.getStringExtra("robot_voice"));
					return;
				default:
					break;
			}

		}
		// Second dispatch by request code; a requestCode 7 result that falls through reaches no
		// case here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Code 0 is the exit confirmation from goBack. On confirm, control is cancelled on
				// the server before finishing, and the result type depends on whether permissions
				// were transferred.
				case 0:
					if (data.getBooleanExtra("isDo", false)) {
						// After a transfer the user is no longer owner, so the caller gets
						// "permissions" instead of the normal-back result and eggtype stays
						// unchanged.
						if (permissionsTransferred) {
							setResult(Activity.RESULT_OK, new Intent().putExtra("type", "permissions").putExtra("robot_obj", robot));
						} else {
							robot.setEggtype("1");
							LogUtils.debug(tag, "正常退出的");
							setResult(Activity.RESULT_OK, new Intent().putExtra("type", "normalBack").putExtra("robot_obj", robot));
						}
						cancelControl();
						finish();
					}
					break;
				// Code 10 releases control locally without a server call.
				case 10:
					boolean isDo = data.getBooleanExtra("isDo", false);
					if (isDo) {
						// Forcing selected to true first means the toggle always lands on
						// unselected with all buttons disabled, whatever the state was before.
						getControlButton.setSelected(true);
						toggleControl();
					}

					break;
				// Code 11 marks the robot idle locally first, then tells the server with
				// forceState.
				case 11:
					isDo = data.getBooleanExtra("isDo", false);
					if (isDo) {
						stateText.setText("空闲");
						robot.setMsg(stateText.getText().toString());
						forceState(true);
					}
					break;
				// Code 12 is the "keep controlling?" prompt from promptUserControlling; confirming
				// escalates to requestAdminControl.
				case 12:
					isDo = data.getBooleanExtra("isDo", false);
					if (isDo) {
						requestAdminControl();
					}
					break;
				// Code 13 returns to RobotsActivity with a flag asking it to force admin control.
				case 13:
					isDo = data.getBooleanExtra("isDo", false);
					if (isDo) {
						LogUtils.debug(tag, "跳转页面");
						Intent intent = new Intent(NRobotDetailOldActivity.this, RobotsActivity.class);
						// CLEAR_TOP with SINGLE_TOP reuses an existing RobotsActivity on the back
						// stack and drops the screens above it, this one included.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("robot_admin_force_control", true);
						startActivity(intent);
					}
					break;
				// The user gave up ownership, so roleid becomes "1" and the owner-only title
				// button is hidden, as initViews does for non-owners.
				case 14:// 转移权限成功

					robot.setRoleid("1");
					titleBar.setRightBtnVisibility(View.INVISIBLE);

					permissionsTransferred = true;
					LogUtils.debug(tag, "权限转移回来");
					break;
				// Code 15 comes from the first-bind password prompt and chains to SetOrderActivity
				// with request code 16.
				case 15:
						Intent orderIntent = new Intent(NRobotDetailOldActivity.this,SetOrderActivity.class);
						orderIntent.putExtra("robotNo", robot.getEggid());
						startActivityForResult(orderIntent,16);

					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Each case either starts a screen with the robot, or changes control or movement state;
		// request code 6 results fall through both switches.
		switch (v.getId()) {
			case R.id.iv_refresh:// 硬件刷新
				startActivity(new Intent(NRobotDetailOldActivity.this, HardwareV2CKRecordActivity.class)
						.putExtra("username", robot.getHxusername()).putExtra("obj", robot)
				);
				break;
			case R.id.iv_state:// 状态
				ImageUtils.shakeAnimate(v, new ImageUtils.Callback() {

					@Override
					public void onFinished() {
						LogUtils.debug(tag, "动画完成了");
					}
				});
				break;
			case R.id.ib_ctrol:
				startActivityForResult(new Intent(this, EducationClassifyActivity.class)
						.putExtra("username", robot.getHxusername()).putExtra("moudleType", 1)
						.putExtra("moudleName", "知识百科").putExtra("robot_obj", robot), 6);
				break;
			// A selected button means control is held: the click cancels on the server and toggles
			// locally at once, without waiting for the reply.
			case R.id.ib_get_ctrol:
				if (getControlButton.isSelected()) {
					cancelControl();//取消控制
					toggleControl();
					return;
				}
				applyControl(false);// 申请控制
				break;
			case R.id.ib_alarm:
				startActivity(new Intent(NRobotDetailOldActivity.this,SceneGameActivity.class).putExtra("robot_obj", robot));
				break;
			case R.id.ib_atmosphere_light:
				// gameMode true shows the game pop-up. Otherwise the button's own selected state
				// tracks whether free movement is running.
				if (gameMode) {

					GamePopupHelper.init(NRobotDetailOldActivity.this);
					GamePopupHelper.getInstance().showPopup(v);

				}else {

					// Selected means movement is running, so command 0 stops it; unselected sends
					// command 1 to start it.
					if (v.isSelected()) {
						showToastMessage("蛋壳结束自由运动");
						LogUtils.debug(tag, "蛋壳结束自由运动");
						MessageSender.sendOrderMessage("robot_order_content",NOrderUtils.getInstance().buildByteCommand(0), robot.getHxusername());
					} else {
						showToastMessage("蛋壳开始自由运动");
						LogUtils.debug(tag, "蛋壳开始自由运动");
						MessageSender.sendOrderMessage("robot_order_content",NOrderUtils.getInstance().buildByteCommand(1), robot.getHxusername());
					}

					// Flipped after sending, so the next click sends the opposite command.
					v.setSelected(!v.isSelected());

				}
				break;
			case R.id.ib_heartfelt:// 音乐
				startActivityForResult(new Intent(this, EducationClassifyActivity.class)
						.putExtra("username", robot.getHxusername()).putExtra("moudleType", 2)
						.putExtra("moudleName", "故事音乐").putExtra("robot_obj", robot), 6);

				break;
			case R.id.ib_call:
				List<BtnMenuBean> menuList=new ArrayList<>();
				menuList.add(new BtnMenuBean(R.drawable.icon_qimengrenzhi,"认知培养"));
				menuList.add(new BtnMenuBean(R.drawable.icon_peiban,"陪伴"));
				menuList.add(new BtnMenuBean(R.drawable.icon_chuansheng,"传声"));

                // Position 0 opens the synchronous class screen and position 2 the text control
                // screen; any other position starts nothing.
                PopViewMenus.getInstance().showMenu(v, "引导互动", menuList,new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Positions follow the order of menuList above.
						switch (position){

							case 0:
								startActivityForResult(new Intent(NRobotDetailOldActivity.this,SynchronousClassActivity.class)
										.putExtra("username", robot.getHxusername()).putExtra("moudleType", 3)
										.putExtra("moudleName", "同步课堂").putExtra("robot_obj", robot), 6);

								break;

							case 2:
								startActivity(new Intent(NRobotDetailOldActivity.this,ControlTextActivity.class).putExtra("robot_obj", robot).putExtra("username", robot.getHxusername()));
								break;

						}

					}
				});

				break;
			case R.id.ib_video:
				startActivityForResult(new Intent(this, SynchronousClassActivity.class)
						.putExtra("username", robot.getHxusername()).putExtra("moudleType", 3)
						.putExtra("moudleName", "同步课堂").putExtra("robot_obj", robot), 6);

				break;
			case R.id.ib_more:
				startActivity(new Intent(NRobotDetailOldActivity.this, NewMoreFunctionActivity.class).putExtra("robot_obj",
						robot));
				break;
			case R.id.ib_shipin:
				List<BtnMenuBean> menuList1=new ArrayList<>();
				menuList1.add(new BtnMenuBean(R.drawable.icon_video_call,"视频"));
				menuList1.add(new BtnMenuBean(R.drawable.icon_voice_call,"语音"));
				menuList1.add(new BtnMenuBean(R.drawable.icon_voice_call,"检查作业"));

                // Position 0 starts a video call and 1 a voice call, both with hxusername and
                // nickname; any other position starts nothing.
                PopViewMenus.getInstance().showMenu(v, "远程交互", menuList1, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						switch (position){


							case 0:
								startActivity(new Intent(NRobotDetailOldActivity.this,NVideoCallActivity.class).putExtra("username", robot.getHxusername()).putExtra("nickname", robot.getNickname()));
								break;
							case 1:
								startActivity(new Intent(NRobotDetailOldActivity.this,NVoiceCallActivity.class).putExtra("username", robot.getHxusername()).putExtra("nickname", robot.getNickname()));
								break;

						}

					}
				});


				break;
			default:
				break;
		}

	}

	/**
	 * An empty body with no super call, so leaving through the home key runs no handling here.
	 */
	@Override
	protected void onUserLeaveHint() {
	}

	/**
	 * the nickname of user who is controlling the robot
	 * 
	 * @param nickname
	 */
	final void promptUserControlling(String nickname) {
		// Uses request code 12, so confirming this dialog leads to requestAdminControl through
		// onActivityResult.
		PromptDialogActivity.launchSingle(this, "您要继续控制吗？", "用户"+nickname+"正在控制", 12);
	}

	@Override
	protected void onVerifyBindReceived() {
		if(UserPrefs.getInstance().getDkid().equals(robot.getEggid())){
			if("0".equals(robot.getRoleid())){
				redPointView.setVisibility(View.INVISIBLE);         //不显示
			}else{
				redPointView.setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * robot hardwareversion
	 */
	private ImageView refreshView;

	/**
	 * robot state
	 */
	ImageView stateView;



	/**
	 * 广播接收器
	 * 
	 */
	class ReceiverHandler extends BroadcastReceiver {
		final NRobotDetailOldActivity activity = NRobotDetailOldActivity.this;
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogUtils.debug(tag, "action-->" + action);
			int mod=-1;
			// Maps the action string to a mode number; an action outside the four gives -1 and
			// matches no case below.
			switch (action){
				case "robot_update_hardware_program":mod=0;
					break;
				case "robot_order_hardware_info":mod=1;
					break;
				case "com.teldelio.user.ui.NRobotDetailActivity.usermanager":mod=2;
					break;
				case "com.teldelio.user.ui.NRobotDetailActivity.cleardata":mod=3;
					break;
			}

			switch (mod){
				case 0:// 机器人硬件蛋壳存在新版本
					String content = intent.getStringExtra("content");
					String newversion = "蛋壳硬件程序需要升级?";
					// With no content, the dialog shows the default upgrade question.
					if (!TextUtils.isEmpty(content)) {
						// Content splits on "--" into version and notes, for example "2.1--fixes"
						// gives "最新版本：V2.1\nfixes", while "2.1" alone shows just "2.1".
						String[] contentArray = content.split("--");
						newversion = contentArray[0];
						if(contentArray.length >= 2) {
							newversion = "最新版本：V"+contentArray[0]+"\n"+contentArray[1];
						}

					}

					AlertDialog dialog = new AlertDialog.Builder(NRobotDetailOldActivity.this).setTitle("蛋壳硬件程序升级")
							.setMessage(newversion).setPositiveButton("升级", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

									// Confirming sends "updateHardwareProgram" under "orderVolume"
									// to the robot's hxusername.
									MessageSender.sendOrderMessage("orderVolume", "updateHardwareProgram", robot.getHxusername());

								}
							}).setNegativeButton("取消", null).create();
					dialog.show();
					break;
				case 1://通知机器人硬件目前状态
					content = intent.getStringExtra("content");
					lastContent = content;
					// Levels above 3 switch the atmosphere button to game mode and clear its
					// selected state; " 5 " parses to 5 and qualifies, while "abc" gives -1 and
					// changes nothing.
					if (!TextUtils.isEmpty(content) && parseHardwareLevel(content) > 3) {
						gameMode = true;
						atmosphereButton.setText(gameMode?"互动游戏":"溜溜蛋壳");
						atmosphereButton.setSelected(false);
					}
					break;
				case 2:// 成员管理
					// Clears the stored dkid before opening member management with request code
					// 14.
					UserPrefs.getInstance().setDkid("");
					startActivityForResult(new Intent(NRobotDetailOldActivity.this, MembersActivity.class).putExtra("obj", robot),14);
					break;
				case 3:// 清除数据
					// Reads the static robot directly; the toast reports the send outcome from
					// MessageSender's callback.
					MessageSender.sendOrderMessageWithCallback("orderVolume", "clearPreData", NRobotDetailOldActivity.robot.getHxusername(),
							new MessageSender.MessageSendListener() {
								@Override
								public void onSuccess() {
									LogUtils.debug(tag, "成功");
									showToastMessage("数据清除成功");

								}

								@Override
								public void onError(int code, String desc) {
									LogUtils.debug(tag, "失败");
									showToastMessage("数据清除失败");
								}
							});
					break;
			}
		}
	}



	/**
	 * Trims and parses the content as an int, returning -1 for anything non-numeric, so callers
	 * can compare it with a threshold without catching.
	 */
	private static int parseHardwareLevel(String content) {
		try {
			return Integer.parseInt(content.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/////////////////////////////-----网络请求----///////////////////

	/**
	 * cancel controlling robot
	 */
	final void cancelControl() {

		// Returns without a request when there is no robot or no current user, which the exit flow
		// relies on before it finishes.
		if(robot == null || currentUser == null){
			return;
		}
		Map<String, String> args = new HashMap<String, String>();
		args.put("loginkey", UserPrefs.getInstance().getLoginKey());
		args.put("eggid", robot.getEggid());
		// The result is only logged; the local toggle has already happened by the time the request
		// is sent, so a server failure shows a toast but does not restore control.
		sendRequest(false, true, "userctrlegg",
				"cancelctl", args, new AjaxCallBack<String>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						t.printStackTrace();
						showToastMessage("请求失败，请稍候重试");
					}

					@Override
					public void onSuccess(final String result) {

						try {
							JSONObject obj = new JSONObject(result);
							String error = obj.getString("error");
							LogUtils.debug(tag, "cancelContrl= " + error);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

				});
	
	}
	
	/**
	 * Tells the server the robot's state is forced to "1"; the caller has already set the local
	 * label to idle.
	 */
	private void forceState(final boolean isCurrentPage){
		Map<String, String> args = new HashMap<String, String>();
		args.put("loginkey", UserPrefs.getInstance().getLoginKey());
		args.put("eggid", NRobotDetailOldActivity.robot.getEggid());
		// State is sent as the string "1".
		args.put("state",""+1);
		sendRequest(isCurrentPage, true, "userctrlegg",
				"forcedState", args, new AjaxCallBack<String>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToastMessage("请求失败，请稍候重试");

					}

					@Override
					public void onSuccess(String t) {

						LogUtils.debug(tag, "强制成功结果:" + t);
						try {
							JSONObject obj = new JSONObject(t);
							String result = obj.getString("error");
							LogUtils.debug(tag, "forcedState= " + result);
						} catch (JSONException e) {
							e.printStackTrace();
							showToastMessage("请求失败，请稍候重试");
						}

					}

				});
	}
	
	/**
	 * Checks the network first and stops with a toast, before any dialog or request, when there is
	 * no connection.
	 */
	private void applyControl(final boolean isCurrentPage) {
		if (!WifiUtils.isNetworkAvailable(NRobotDetailOldActivity.this)) {
			showToastMessage(getString(R.string.robot_net_connection));
			return;
		}
		// Shown before the request is sent.
		showProgressDialog();
		Map<String, String> args = new HashMap<String, String>();
		args.put("loginkey", UserPrefs.getInstance().getLoginKey());
		args.put("eggid", NRobotDetailOldActivity.robot.getEggid());

		sendRequest(isCurrentPage, true, "userctrlegg",
				"applyctl", args, new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						t.printStackTrace();
						showToastMessage("请求失败，请稍候重试");
					}

					@Override
					public void onSuccess(final String result) {
						try {
							JSONObject obj = new JSONObject(result);
							String error = obj.getString("error");
							LogUtils.debug(tag, "applyctl= " + error);

							// Error "0" grants control: toggleControl selects the button and
							// enables all feature buttons.
							if ("0".equals(error)) {
								toggleControl();
								return;
							}
							// Error "1" means another user holds control; the prompt that follows
							// can escalate to requestAdminControl.
							if ("1".equals(error)) {
								promptUserControlling(obj.getString("nowcontroldname"));
								return;
							}
							showToastMessage("没有电源，您请稍后再试");
						} catch (JSONException e) {
							e.printStackTrace();
							showToastMessage("没有电源，您请稍后再试");
						}

					}
				});
	}
}
