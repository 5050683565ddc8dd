/*
 * Shows one robot passed in through the "robot_obj" intent extra, keeps it in the static robot
 * field, and turns button taps into child screens, popup grid menus, or command messages that
 * MessageSender sends to the robot's hxusername. onCreate asks for record-audio permission if
 * missing, resets permissionFlag, and wires the views in initViews, which also requests the
 * anti-interference setting. It then registers two broadcast receivers and loads the class
 * binding. Server calls go through postEncryptedMap or postEncryptedObjectMap with callback
 * objects built around this activity. Child screens report back through onActivityResult by
 * request code, and back navigation always goes through handleBack.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.BtnMenuBean;
import com.teldelio.user.bean.EggSettingBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.sys.NewMessageBroadcastReceiver;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PopViewMenus;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.RobotPopup;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.EggProgressView;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONObject;

/**
 * 机器人详情
 */
public class NRobotDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Its selected state stands for holding control: onClick cancels control when it is selected
	 * and applies for control when it is not, and toggleControlState flips it and enables or
	 * disables the eight function buttons to match.
	 */
	ImageButton setControlImage;
	/**
	 * 当前机器人
	 */
	public static NRobotBean robot;
	/**
	 * These eight function buttons are all enabled in initViews, and toggleControlState later
	 * switches them together.
	 */
	public Button homeworkButton;
	public Button videoButton;
	public Button callButton;
	public Button atmosphereButton;
	public Button classButton;
	public Button heartfeltButton;
	public Button gameButton;
	/** 更多功能按钮id=ib_more */
	public Button moreButton;
	private ImageView setRefreshImage;
	private ImageView menuImage;
	private ImageView backImage;
	private ImageView progressImage;
	ImageView stateImage;
	public TextView stateText;
	public TextView eggNameText;
	private ProgressBar progressBar;
	public EggProgressView eggProgressView;
	private ImageView volumeUpImage;
	private ImageView volumeDownImage;
	private ImageView brightUpImage;
	private ImageView brightDownImage;
	/**
	 * 音量大小
	 */
	public TextView t_set_volume;
	/**
	 * 屏幕亮度
	 */
	public TextView t_set_bright;
	/**
	 * 音量&亮度广播
	 */
	private VolumeBrightnessReceiver volumeBrightnessReceiver;
	private ImageView redView;
	/**
	 * Static and overwritten with the raw content of every "robot_order_hardware_info" broadcast,
	 * even when that content is not a number.
	 */
	public static String lastState = "";
	/**
	 * In milliseconds, so 30 * 1000 gives the 30-second wait used by scheduleDelayedTask.
	 */
	private int delay = 30 * 1000;
	public EggSettingBean eggSetting;
	/**
	 * Picks what the atmosphere button does: true opens the interactive game grid, false toggles
	 * free movement with byte commands.
	 */
	private boolean gameMode = true;
	/**
	 * Reset when each instance is created, so once the member screen returns with request 14 the
	 * flag stays true for this instance only. Request 0 then returns "permissions" instead of "normalBack".
	 */
	static boolean permissionFlag = false;
	/**
	 * initViews writes this into the robot's msg and the state text, so the screen always opens
	 * showing the robot as occupied.
	 */
	private static String stateOccupy = "占用";
	/**
	 * Registered in onCreate and unregistered in onDestroy, so one instance lives exactly as long
	 * as the activity.
	 */
	RobotOrderReceiver mReceiver = null;
	private String content = "";
	String message = "";

	/**
	 * Marks the control button as selected before posting "admctrlegg". It is reached from request
	 * 12, after the user confirms in the prompt that promptUserControlling opens.
	 */
	private void getDuijiangPower(){
		setControlImage.setSelected(true);
		Map<String, String> mapParameters = new HashMap<>();
		mapParameters.put("loginkey", UserPrefs.getInstance().getLoginKey());
		mapParameters.put("eggid", robot.getEggid());
		postEncryptedMap(true, true, "userctrlegg", "admctrlegg", mapParameters, new NRobotDetailCallback(this));
	}

	/**
	 * Creates a new Timer on each call and runs the task once after delay, which is 30 seconds.
	 * java.util.Timer runs the task on its own background thread, not the UI thread.
	 */
	final void scheduleDelayedTask() {
		RobotDetailTimeoutTask task = new RobotDetailTimeoutTask(this);
		new Timer().schedule(task, delay);
	}

	/**
	 * Must run before the receivers are registered, because those receivers write to views and to
	 * robot, which are assigned here.
	 */
	private void initViews() {
		t_set_bright = (TextView) findViewById(R.id.tv_bright);
		t_set_volume = (TextView) findViewById(R.id.tv_volume);
		redView = (ImageView) findViewById(R.id.iv_red_point_setting);
		// The launching intent must carry a serializable "robot_obj"; every later use of robot in
		// this class depends on it.
		robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		// Eggtype "3" is the value handleBack checks, so leaving the screen asks for confirmation
		// until a result changes the type.
		robot.setEggtype("3");
		robot.setMsg(stateOccupy);
		LogUtils.error(tag, "蛋壳的头像的地址==" + robot.getHeadico());
		// Stores the four voice values joined by "-", in the order pronunciation, intonation,
		// speed and volume.
		UserPrefs.getInstance().putValue("robot_voice", robot.getEgg_pronunciation() + "-" + robot.getEgg_intonation()
				+ "-" + robot.getEgg_speed() + "-" + robot.getEgg_volume());
		progressImage = (ImageView) findViewById(R.id.iv_progress_image);
		progressImage.setOnClickListener(this);
		homeworkButton = (Button) findViewById(R.id.ib_ctrol);
		homeworkButton.setOnClickListener(this);
		setControlImage = (ImageButton) findViewById(R.id.ib_get_ctrol);
		setControlImage.setOnClickListener(this);
		videoButton = (Button) findViewById(R.id.ib_video);
		videoButton.setOnClickListener(this);
		callButton = (Button) findViewById(R.id.ib_call);
		callButton.setOnClickListener(this);
		setRefreshImage = (ImageView) findViewById(R.id.iv_refresh);
		menuImage = (ImageView) findViewById(R.id.iv_menu);
		backImage = (ImageView) findViewById(R.id.iv_back);
		setRefreshImage.setOnClickListener(this);
		menuImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		((NTitleBar) findViewById(R.id.tb_titlebar)).setRightClick(new RobotDetailTitleListener(this));
		// hxusername must be non-null here; only accounts whose name starts with this prefix see
		// the refresh button that opens the hardware check page.
		if (robot.getHxusername().startsWith("test0777")) { // 测试账户显示检测按钮
			setRefreshImage.setVisibility(View.VISIBLE);
		}
		stateImage = (ImageView) findViewById(R.id.iv_state);
		stateImage.setOnClickListener(this);
		stateImage.setOnLongClickListener(new RobotDetailLongClickListener(this));
		stateText = (TextView) findViewById(R.id.tv_state);
		eggNameText = (TextView) findViewById(R.id.tv_egg_name);
		eggNameText.setText(robot.getNickname());
		atmosphereButton = (Button) findViewById(R.id.ib_atmosphere_light);
		atmosphereButton.setOnClickListener(this);
		// With gameMode true, as it starts, the label reads "互动游戏".
		atmosphereButton.setText(gameMode?"互动游戏":"溜溜蛋壳");
		gameButton = (Button) findViewById(R.id.ib_alarm);
		gameButton.setOnClickListener(this);
		moreButton = (Button) findViewById(R.id.ib_more);
		moreButton.setOnClickListener(this);
		classButton = (Button) findViewById(R.id.ib_shipin);
		classButton.setOnClickListener(this);
		heartfeltButton = (Button) findViewById(R.id.ib_heartfelt);
		heartfeltButton.setOnClickListener(this);
		// The buttons start enabled whether or not control is held; only toggleControlState ties
		// them to setControlImage later.
		homeworkButton.setEnabled(true);
		videoButton.setEnabled(true);
		callButton.setEnabled(true);
		atmosphereButton.setEnabled(true);
		classButton.setEnabled(true);
		heartfeltButton.setEnabled(true);
		gameButton.setEnabled(true);
		moreButton.setEnabled(true);
		stateText.setText(robot.getMsg());
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setOnClickListener(this);
		eggProgressView = (EggProgressView) findViewById(R.id.epv_progress);
		eggProgressView.setOnClickListener(this);
		// An empty or null shared battery string shows 0. Otherwise it must be a decimal integer
		// string: "85" sets both the bar and the egg view to 85.
		if (TextUtils.isEmpty(NewMessageBroadcastReceiver.electricityForS)) {
			progressBar.setProgress(0);
			eggProgressView.setPercentInt(0);

		} else {
			progressBar.setProgress(Integer.parseInt(NewMessageBroadcastReceiver.electricityForS));
			eggProgressView.setPercentInt(Integer.parseInt(NewMessageBroadcastReceiver.electricityForS));
		}
		// 第一次绑定完蛋壳,要设置蛋壳口令
		if (robot.getEggid().equals(UserPrefs.getInstance().getValue("isFirstBindEgg"))) {
			PromptDialogActivity.launch(this, "请设置蛋壳口令", "", false, 15);
		}
		if (UserPrefs.getInstance().getDkid().equals(robot.getEggid())) {
			// 是否是管理员
			if ("0".equals(robot.getRoleid())) {
				redView.setVisibility(View.INVISIBLE);
			} else {
				redView.setVisibility(View.INVISIBLE);
			}
		}
		// Stores the robot's hxusername, not its eggid, under the settings egg id key.
		UserPrefs.getInstance().putValue(PreferenceKeys.SETTINGS_EGG_ID_KEY, robot.getHxusername());
		volumeUpImage = (ImageView) findViewById(R.id.iv_volume_up);
		volumeDownImage = (ImageView) findViewById(R.id.iv_volume_down);
		brightUpImage = (ImageView) findViewById(R.id.iv_bright_up);
		brightDownImage = (ImageView) findViewById(R.id.iv_bright_down);
		volumeUpImage.setOnClickListener(this);
		volumeDownImage.setOnClickListener(this);
		brightUpImage.setOnClickListener(this);
		brightDownImage.setOnClickListener(this);
		// Asks for the anti-interference setting. The game grid in onClick reads eggSetting, so
		// eggSetting must be non-null before that branch runs.
		loadSettings();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; ids that are not listed fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.iv_progress_image:
			// The real action is in the listener handed to shakeAnimate, not in this switch.
			ImageUtils.shakeAnimate(v, new NRobotDetailMenuListener(NRobotDetailActivity.this));
			break;
		case R.id.ib_ctrol:
			startActivity(new Intent(NRobotDetailActivity.this, EggWebviewActivity.class)
					.putExtra("robot_obj", robot).putExtra("openUrl","#/pages/app/homework-main"));
			break;
		case R.id.ib_get_ctrol:
			// Selected means control is held, so a tap releases it; otherwise control is requested
			// without the request's own progress flag, since applyControl shows its own dialog.
			if (setControlImage.isSelected()) {
				cancelControl();
			} else {
				applyControl(false);
			}
			break;
		case R.id.ib_video:
			// Request 6 has no branch in onActivityResult, so whatever this screen returns changes
			// nothing here.
			startActivityForResult(new Intent(NRobotDetailActivity.this, SynchronousClassActivity.class)
					.putExtra("username", robot.getHxusername()).putExtra("moudleType", 3)
					.putExtra("moudleName", "同步课堂")
					.putExtra("robot_obj", robot), 6);
			break;
		case R.id.iv_refresh:
			showToastMessage("正在打开检测页面，请稍等");
			startActivity(new Intent(NRobotDetailActivity.this, HardwareV2CKRecordActivity.class)
					.putExtra("username", robot.getHxusername()).putExtra("obj", robot));
			break;
		case R.id.iv_menu:
			// RobotPopup has to be initialised with this activity before getInstance is used.
			RobotPopup.init(this);
			RobotPopup.getInstance().show(v, robot);
			break;
		case R.id.iv_volume_up:
			// All four volume and brightness taps send type "orderVolume" with different contents.
			// The labels change only when a "volume_brightness" broadcast arrives.
			MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", robot.getHxusername());
			break;
		case R.id.iv_volume_down:
			MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", robot.getHxusername());
			break;
		case R.id.iv_bright_up:
			MessageSender.sendOrderMessage("orderVolume", "brightnessUp", robot.getHxusername());
			break;
		case R.id.iv_bright_down:
			MessageSender.sendOrderMessage("orderVolume", "brightnessDown", robot.getHxusername());
			break;
		case R.id.ib_call:
			List<BtnMenuBean> menu3Array = new ArrayList<>();
			menu3Array.add(new BtnMenuBean(R.drawable.cognitive_selector, "认知培养"));
			menu3Array.add(new BtnMenuBean(R.drawable.accompany_selector, "陪伴"));
			menu3Array.add(new BtnMenuBean(R.drawable.voice_selector, "传声"));
			// The window is dimmed to 0.7 alpha before the grid opens; resetWindowAndDismiss puts
			// it back to 1 and closes the menu.
			dimWindow();
			PopViewMenus.getInstance().showGridMenu(v, "引导互动", menu3Array, new RobotDetailItemListener(NRobotDetailActivity.this), false,
					"", NRobotDetailActivity.this, null, null, false);
			break;
		case R.id.ib_alarm:
			startActivity(new Intent(NRobotDetailActivity.this, SceneGameActivity.class)
					.putExtra("robot_obj", robot));
			break;
		case R.id.ib_more:
			startActivity(new Intent(NRobotDetailActivity.this, NewMoreFunctionActivity.class)
					.putExtra("robot_obj", robot));
			break;
		case R.id.ib_shipin:
			List<BtnMenuBean> shipinlist = new ArrayList<>();
			shipinlist.add(new BtnMenuBean(R.drawable.video_selector, "视频"));
			shipinlist.add(new BtnMenuBean(R.drawable.voice_call_selector, "语音"));
			shipinlist.add(new BtnMenuBean(R.drawable.find_people_selector, "找人"));
			shipinlist.add(new BtnMenuBean(R.drawable.find_room_selector, "找房间"));
			dimWindow();
			PopViewMenus.getInstance().showGridMenu(v, "远程交互", shipinlist, new NRobotDetailItemClickListener(NRobotDetailActivity.this), false,
					"", NRobotDetailActivity.this, null, null, false);
			break;
		case R.id.ib_heartfelt:
			startActivity(new Intent(NRobotDetailActivity.this, ContentPlayActivity.class)
					.putExtra("robot_obj", robot));
			break;
		case R.id.ib_atmosphere_light:
			if(!gameMode){
				// The button's selected state tracks free movement. Unselected sends
				// buildByteCommand(1) to start and then becomes selected; selected sends
				// buildByteCommand(0) to stop and then clears.
				if(v.isSelected()){
					showToastMessage("蛋壳结束自由运动");
					LogUtils.error(tag, "蛋壳结束自由运动");
					MessageSender.sendOrderMessage("robot_order_content",NOrderUtils.getInstance().buildByteCommand(0), robot.getHxusername());
				}else{
					showToastMessage("蛋壳开始自由运动");
					LogUtils.error(tag, "蛋壳开始自由运动");
					MessageSender.sendOrderMessage("robot_order_content",NOrderUtils.getInstance().buildByteCommand(1), robot.getHxusername());
				}
				v.setSelected(!v.isSelected());
			}else{
				List<BtnMenuBean> menuAtmosphere = new ArrayList<>();
				menuAtmosphere.add(new BtnMenuBean(R.drawable.dance_selector, "舞蹈"));
				menuAtmosphere.add(new BtnMenuBean(R.drawable.walk_egg_selector, "溜溜蛋壳"));
				menuAtmosphere.add(new BtnMenuBean(R.drawable.soccer_selector, "踢足球"));
				menuAtmosphere.add(new BtnMenuBean(R.drawable.programmer_selector, "小程序员"));
				menuAtmosphere.add(new BtnMenuBean(R.drawable.police_selector, "警察抓小偷"));
				menuAtmosphere.add(new BtnMenuBean(R.drawable.drama_selector, "剧本互动"));
				dimWindow();
				// The game grid gets an end-game button and an anti-interference switch, which
				// starts on only when the stored mode is exactly "1".
				PopViewMenus.getInstance().showGridMenu(v, "互动游戏", menuAtmosphere, new RobotDetailItemClickListener3(NRobotDetailActivity.this), true,
						"结束游戏", NRobotDetailActivity.this, new StopPlayingClickListener(NRobotDetailActivity.this),new AntiInterferenceClickListener(NRobotDetailActivity.this),"1".equals(eggSetting.getAnti_interference_mode()));
			}
			break;
		case R.id.iv_back:
			handleBack();
			break;
		case R.id.iv_state:
			ImageUtils.shakeAnimate(v, new RobotDetailElectricityListener(NRobotDetailActivity.this));
			break;
		case R.id.epv_progress:
			ImageUtils.shakeAnimate(v, new RobotDetailEditCallback(NRobotDetailActivity.this));
			break;
		case R.id.progressBar:
			ImageUtils.shakeAnimate(v, new RobotDetailPowerListener(NRobotDetailActivity.this));
			break;
		default:
			break;
		}
	}

	final void cancelControl() {
		// Quietly does nothing when there is no robot or no currentUser; otherwise it posts
		// "cancelctl".
		if (robot == null || currentUser == null) {
			return;
		}
		Map<String, String> mapParameters = new HashMap<>();
		mapParameters.put("loginkey", UserPrefs.getInstance().getLoginKey());
		mapParameters.put("eggid", robot.getEggid());
		postEncryptedMap(true, true, "userctrlegg", "cancelctl", mapParameters, new RobotDetailReleaseControlCallback(this));
	}

	@Override
	public Resources getResources() {
		// Reapplies the AutoSize density conversion to the global resources on every call, before
		// returning them.
		AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
		return super.getResources();
	}

	/**
	 * 音量&亮度广播接收器
	 *
	 */
	class VolumeBrightnessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("volume_brightness")) {
				String content = intent.getStringExtra("content");
				try {
					JSONObject object = new JSONObject(content).getJSONObject("data");
					String volume = object.getString("volume");
					String brightness = object.getString("brightness");
					if (StringUtils.isNotEmpty(volume)) {
						t_set_volume.setText(volume);
						robotVolume = volume;
					}
					if (StringUtils.isNotEmpty(brightness)) {
						t_set_bright.setText(brightness);
						robotBrightness = brightness;
					}
				} catch (Exception e) {
					// Malformed JSON or a missing key makes getString throw, so neither value is
					// applied for that broadcast.
					e.printStackTrace();
				}
			}
		}
	}

	public void resetWindowAndDismiss() {
		restoreWindowAlpha();
		PopViewMenus.getInstance().dismiss();
	}

	public void toggleControlState() {
		// Flips first and then applies the new state: unselected becomes selected and all eight
		// buttons become enabled, and the reverse disables them.
		setControlImage.setSelected(!setControlImage.isSelected());
		boolean enable = setControlImage.isSelected();
		homeworkButton.setEnabled(enable);
		videoButton.setEnabled(enable);
		callButton.setEnabled(enable);
		atmosphereButton.setEnabled(enable);
		classButton.setEnabled(enable);
		heartfeltButton.setEnabled(enable);
		gameButton.setEnabled(enable);
		moreButton.setEnabled(enable);
	}

	public void restoreWindowAlpha() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1f;
		getWindow().setAttributes(params);
	}

	/**
	 * Only the window alpha changes; restoreWindowAlpha is the matching call that resets it to 1.
	 */
	public void dimWindow() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
	}

	/**
	 * Posts "updateSetting" without a progress dialog; DisturbSwitchCallback receives the
	 * requested mode and the switch view that triggered the change.
	 */
	final void updateInterferenceMode(View v, final String mode) {
		Map<String, Object> mapParameters = new HashMap<>();
		mapParameters.put("loginkey", UserPrefs.getInstance().getLoginKey());
		mapParameters.put("anti_interference_mode", mode);
		mapParameters.put("eggid", robot.getEggid());
		postEncryptedObjectMap(false, true, "userctrl", "updateSetting", mapParameters, new DisturbSwitchCallback(this, mode, v));
	}

	/**
	 * Both the back arrow and the hardware back key come here. Eggtype "3", which initViews sets,
	 * shows the confirmation dialog; any other type returns "permissions" at once and finishes.
	 */
	public void handleBack() {
		LogUtils.error(tag, "控制状态==" + robot.getEggtype());
		if ("3".equals(robot.getEggtype())) {
			DialogUtils.showCustomConfirmDialog(this, "您确定返回吗?", "返回后会失去对蛋壳的控制", "", new RobotDetailBackCallback2(this), null);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("type", "permissions").putExtra("robot_obj", robot));
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is dropped, so every branch below can assume OK and a
		// non-null data intent.
		if (resultCode != RESULT_OK) {
			return;
		}

		// The returned "type" extra must be present, because switching on a null String throws. An
		// unknown value leaves i at -1 and nothing happens.
		if (requestCode == 7&&resultCode==RESULT_OK) {
			String type = data.getStringExtra("type");
			int i = -1;
			switch (type) {
			case "sleep":
				i = 0;
				break;
			case "awaken":
				i = 1;
				break;
			case "delete":
				i = 2;
				break;
			case "about_back":
				i = 3;
				break;
			default:
				break;
			}
			switch (i) {
			case 0:
				// "sleep" shows the returned state, sets eggtype "4", returns type "sleep" to the
				// caller, and closes this screen.
				String sleepState = data.getStringExtra("state");
				stateText.setText(sleepState);
				robot.setMsg(sleepState);
				robot.setEggtype("4");
				setResult(RESULT_OK, new Intent().putExtra("type", "sleep").putExtra("robot_obj", robot));
				finish();
				break;
			case 1:
				String awakeState = data.getStringExtra("state");
				stateText.setText(awakeState);
				robot.setMsg(awakeState);
				robot.setEggtype("1");
				break;
			case 2:
				setResult(RESULT_OK, new Intent().putExtra("type", "del").putExtra("robot_obj", robot));
				finish();
				break;
			case 3:
				robot.setHeadico(data.getStringExtra("robot_headico"));
				LogUtils.error(tag, "通过修改头像回来后的地址---->" + robot.getHeadico());
				robot.setEgg_pronunciation(data.getStringExtra("robot_voice"));
			}
		}

		// This switch runs for every request code, including 7, which falls into default.
		switch (requestCode) {
		case 10:
			// Trace: the button is set to selected, then toggleControlState flips it back to
			// unselected, so all eight buttons end up disabled.
			if (data.getBooleanExtra("isDo", false)) {
				setControlImage.setSelected(true);
				toggleControlState();
			}
			break;
		case 11:
			if (data.getBooleanExtra("isDo", false)) {
				// Shows "空闲" locally before forceState posts state "1" with a progress dialog.
				stateText.setText("空闲");
				robot.setMsg(stateText.getText().toString());
				forceState(true);
			}
			break;
		case 12:
			if (data.getBooleanExtra("isDo", false)) {
				getDuijiangPower();
			}
			break;
		case 13:
			if (data.getBooleanExtra("isDo", false)) {
				LogUtils.error(tag, "跳转页面");
				// CLEAR_TOP with SINGLE_TOP brings an existing RobotsActivity to the front and
				// removes the screens above it, passing the force-control flag.
				Intent intent = new Intent(this, RobotsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("robot_admin_force_control", true);
				startActivity(intent);
			}
			break;
		case 14:
			// After the member screen returns, roleid becomes "1", so onResume hides the red dot
			// and the menu.
			robot.setRoleid("1");
			permissionFlag = true;
			LogUtils.error(tag, "权限转移回来");
			break;
		case 15:
			// Reached when the first-bind passcode prompt returns OK, and chains on to
			// SetOrderActivity with request 16.
			startActivityForResult(new Intent(this, SetOrderActivity.class)
					.putExtra("robotNo", robot.getEggid()), 16);
			break;
		case 0:
			if (data.getBooleanExtra("isDo", false)) {
				// In both branches cancelControl runs after the result is set; this branch itself
				// does not finish the activity.
				if(permissionFlag){
					setResult(RESULT_OK, new Intent().putExtra("type", "permissions").putExtra("robot_obj", robot));
				}else{
					robot.setEggtype("1");
					LogUtils.error(tag, "正常退出的");
					setResult(RESULT_OK, new Intent().putExtra("type", "normalBack").putExtra("robot_obj", robot));
				}
				cancelControl();
			}
			break;
		default:
			break;
		}
	}

	/** 获取绑定学生 */
	private void loadClassBinding() {
		// Posted without a progress dialog; CurStudentCallback handles the reply.
		Map<String, String> stringStringMap = new HashMap<>();
		stringStringMap.put("loginkey", UserPrefs.getInstance().getLoginKey());
		stringStringMap.put("eggid", robot.getEggid());
		postEncryptedMap(false, false, "userctrl", "getStudentClassBindByUserId", stringStringMap, new CurStudentCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that handleBack's confirmation replaces the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void loadSettings() {
		Map<String, Object> mapParameters = new HashMap<>();
		mapParameters.put("loginkey", UserPrefs.getInstance().getLoginKey());
		// Asks for just one setting code, "anti_interference_mode", sent as a list.
		mapParameters.put("code", Arrays.asList("anti_interference_mode"));
		mapParameters.put("eggid", robot.getEggid());
		postEncryptedObjectMap(true, true, "userctrl", "getSetting", mapParameters, new RobotDetailCallback3(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nrobotdetail);
		// The permission request happens before the views are built and does not wait for the
		// user's answer.
		if(!PermissionHelper.isRecordAudioGranted(this)){
			PermissionHelper.requestRecordAudioPermission(this);
		}
		permissionFlag = false;
		initViews();
		// Registered after initViews, because the receivers write to views that initViews assigns.
		mReceiver = new RobotOrderReceiver();
		IntentFilter intentFilter = new IntentFilter("robot_update_hardware_program");
		intentFilter.addAction("robot_order_hardware_info");
		intentFilter.addAction("robot_order_electricity_info");
		intentFilter.addAction("com.teldelio.user.ui.NRobotDetailActivity.usermanager");
		intentFilter.addAction("com.teldelio.user.ui.NRobotDetailActivity.cleardata");
		registerAppReceiver(mReceiver, intentFilter);
		// 注册 音量 、 屏幕 亮度广播
		volumeBrightnessReceiver = new VolumeBrightnessReceiver();
		IntentFilter intentFilter1 = new IntentFilter("volume_brightness");
		registerAppReceiver(volumeBrightnessReceiver, intentFilter1);

		LogUtils.error(tag, "RobotsActivity.switch_liftoff------->" + RobotsActivity.permissionFlag0);
		LogUtils.error(tag, "RobotsActivity.switch_infrared------->" + RobotsActivity.permissionFlag1);
		LogUtils.error(tag, "RobotsActivity.switch_electricize------->" + RobotsActivity.permissionFlag2);
		LogUtils.error(tag, "RobotsActivity.switch_trumpet------->" + RobotsActivity.permissionFlag3);
		// PopViewMenus has to be initialised with this activity before onClick uses getInstance
		// for the grids.
		PopViewMenus.init(this);
		loadClassBinding();
	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// On Android 13 and later the receivers are registered with RECEIVER_NOT_EXPORTED, so
		// broadcasts from other apps are not delivered to them; older versions use the
		// two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onVerifyBindReceived() {
		if (UserPrefs.getInstance().getDkid().equals(robot.getEggid())) {
			// 是否是管理员
			if ("0".equals(robot.getRoleid())) {
				redView.setVisibility(View.INVISIBLE);
			} else {
				redView.setVisibility(View.INVISIBLE);
			}

		}
	}

	@Override
	protected void onUserLeaveHint() {

	}

	@Override
	protected void onDestroy() {
		// Resets the stored amusement position to 0 and unregisters both receivers registered in
		// onCreate.
		super.onDestroy();
		UserPrefs.getInstance().saveInt("amusement_position", 0);
		unregisterReceiver(mReceiver);
		unregisterReceiver(volumeBrightnessReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any roleid other than "0" hides the red dot and the popup menu each time the screen
		// resumes.
		if (!"0".equals(robot.getRoleid())) {
			redView.setVisibility(View.INVISIBLE);
			menuImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Posts "forcedState" with state "1"; showProgress decides whether a progress dialog is shown.
	 */
	private void forceState(final boolean showProgress) {
		Map<String, String> mapParameters = new HashMap<>();
		mapParameters.put("loginkey", UserPrefs.getInstance().getLoginKey());
		mapParameters.put("eggid", robot.getEggid());
		mapParameters.put("state", "1");
		postEncryptedMap(showProgress, true, "userctrlegg", "forcedState", mapParameters, new RobotWakeUpCallback(this));
	}

	class RobotOrderReceiver extends BroadcastReceiver {
		/**
		 * Keeps an explicit outer reference, used to start MembersActivity for a result.
		 */
		final NRobotDetailActivity activity = NRobotDetailActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			String electricity;
			LogUtils.error(tag, "action-->" + action);
			switch (action) {
			case "robot_update_hardware_program":
				electricity = intent.getStringExtra("content");
				String versionName = "";
				if (!TextUtils.isEmpty(electricity)) {
					// "1.2--notes" shows "最新版本：V1.2" followed by the notes on a new line. Content
					// without "--" shows only the raw text, and empty content shows the default
					// question.
					String[] array = electricity.split("--");
					versionName = array[0];
					if (array.length >= 2) {
						versionName = "最新版本：" + "V" + array[0] + "\n" + array[1];
					}
				} else {
					versionName = "蛋壳硬件程序需要升级?";
				}
				new AlertDialog.Builder(NRobotDetailActivity.this).setTitle("蛋壳硬件程序升级").setMessage(versionName)
						.setPositiveButton("升级", new HardwareUpdateConfirmListener(this)).setNegativeButton("取消", null).create().show();
				break;
			case "robot_order_electricity_info":
				electricity = intent.getStringExtra("content");
				if (!TextUtils.isEmpty(electricity)) {
					// Needs at least three "-" parts and uses only the first: "80-a-b" sets the
					// bar to 80, while "80-a" is ignored.
					String[] array = electricity.split("-");
					if (array.length > 2) {
						try {
							int percent = Integer.parseInt(array[0]);
							progressBar.setProgress(percent);
							eggProgressView.setPercentInt(percent);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case "com.teldelio.user.ui.NRobotDetailActivity.cleardata":
				MessageSender.sendOrderMessageWithCallback("orderVolume",
						"clearPreData", robot.getHxusername(), new RobotDetailCallback(this));
				break;
				//用户管理
			case "com.teldelio.user.ui.NRobotDetailActivity.usermanager":
				// Clears the stored dkid before opening the member screen with request 14.
				UserPrefs.getInstance().setDkid("");
				activity.startActivityForResult(new Intent(activity, MembersActivity.class)
						.putExtra("obj", robot), 14);
				break;
			case "robot_order_hardware_info":
				lastState = intent.getStringExtra("content");
				try {
					// A numeric state above 3, for example "5", forces gameMode true, resets the
					// label, and clears the free-movement selection; a non-numeric state is only
					// logged.
					if(!TextUtils.isEmpty(lastState) && Integer.parseInt(lastState)>3){
						gameMode = true;
						atmosphereButton.setText(gameMode?"互动游戏":"溜溜蛋壳");
						atmosphereButton.setSelected(false);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	private void applyControl(boolean showProgress) {
		// Without a network only a toast is shown. Otherwise a progress dialog opens and
		// "applyctl" is posted, with RobotCtrolCallback2 handling the reply.
		if (!WifiUtils.isNetworkAvailable(this)) {
			showToastMessage(getString(R.string.robot_net_connection));
		} else {
			showProgressDialog();
			Map<String, String> mapParameters = new HashMap<>();
			mapParameters.put("loginkey", UserPrefs.getInstance().getLoginKey());
			mapParameters.put("eggid", robot.getEggid());
			postEncryptedMap(showProgress, true, "userctrlegg", "applyctl", mapParameters, new RobotCtrolCallback2(this));
		}
	}

	final void promptUserControlling(String nickname) {
		// Uses request 12, so confirming the prompt leads on to getDuijiangPower in
		// onActivityResult.
		PromptDialogActivity.launchSingle(this, "您要继续控制吗？", "用户" + nickname + "正在控制", 12);
	}

}
