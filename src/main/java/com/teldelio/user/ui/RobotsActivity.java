/*
 * Lists the robots bound to the logged-in user and starts control of one. onCreate shows the list
 * saved in preferences, then asks the server for the bound list and the teacher's classes and
 * handles the launch intent; onNewIntent routes later intents through the same handleIntent. For
 * control, sendControlVerify messages the robot, scheduleSendTimer arms a one-shot timeout, and
 * VerifyControlReceiver cancels it when the robot answers. Three receivers, registered in onCreate
 * and unregistered in onDestroy, bring admin force control, control breaks and verify replies,
 * while the permission flags and the name-map key are public static so other classes can reach
 * them.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.domain.EggVersion;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PhotoPicker;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 蛋壳列表：登录后的主界面。列出绑定的蛋壳（昵称、头像、状态），刷新，选中后进入详情，
 * 列表保存在本地以便重启后先显示，退出登录。
 */
public class RobotsActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {

	/** 四个开关权限（抬头、红外、充电、喇叭），由控制校验和开关设置页面改写 */
	public static String permissionFlag0 = "1";
	public static String permissionFlag1 = "1";
	public static String permissionFlag2 = "0";
	public static String permissionFlag3 = "1";
	/** 蛋壳环信名和昵称的对应表 */
	public static String shareRobotInfoName = "shareRobotInfo";
	/** 保存蛋壳列表的键 */
	static final String ROBOT_LIST_KEY = "robot_list";

	Context context;
	/**
	 * The adapter was built on the initial empty list, so each reassignment, as in onCreate, must
	 * be followed by refreshRobots, which hands the new list over through setItems.
	 */
	List<NRobotBean> robotList = new ArrayList<>();//蛋壳列表
	/**
	 * Target of every control, status and admin request below; applyControl and cancelControl
	 * return early when it is null.
	 */
	NRobotBean selectedRobot;//选中的蛋壳
	int selectedIndex;//选中的位置

	Button refreshButton;//网络错误时的刷新按钮
	View robotListLayout;//蛋壳列表
	PullToRefreshView refreshView;
	ImageView headImageView;//用户头像
	TextView nicknameView;//用户昵称
	ActionDialog nicknameDialog;
	AlertDialog.Builder alertBuilder;
	private RobotAdapter robotAdapter;

	String longPressedEggId = "";//长按的蛋壳账号
	/**
	 * Set from gt_data when a gt_type 7 broadcast arrives, before the delete dialog appears, so it
	 * is already set when that dialog's callback runs.
	 */
	String removedEggId = "";//被管理员删除的蛋壳
	EggVersion eggVersion;//最新版本

	/*********控制相关*********/
	String controlState = "";//蛋壳对控制校验的回复
	boolean hasControl = true;
	/**
	 * Delay after which RobotsActivityTimerTask runs unless VerifyControlReceiver or onDestroy
	 * cancels the timer first.
	 */
	private static final int CONTROL_TIMEOUT_MS = 30 * 1000;
	private Timer sendTimer;
	private TimerTask sendTimerTask;

	/**
	 * Kept in fields so onDestroy unregisters exactly the instances registered in onCreate.
	 */
	private AdminForceControlReceiver adminForceReceiver;
	private BreakControlReceiver breakControlReceiver;
	private VerifyControlReceiver verifyControlReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robots_v2);
		PermissionHelper.requestCameraPermission(this);
		context = this;
		initViews();

		// Receivers are registered before the first request is sent, so a control broadcast
		// arriving during the initial load already has a listener.
		adminForceReceiver = new AdminForceControlReceiver();
		registerAppReceiver(adminForceReceiver, new IntentFilter("robot_admin_force_control_gt"));
		breakControlReceiver = new BreakControlReceiver();
		registerAppReceiver(breakControlReceiver, new IntentFilter("robot_user_bln_or_break_control"));
		verifyControlReceiver = new VerifyControlReceiver();
		registerAppReceiver(verifyControlReceiver, new IntentFilter("robot_verify_ctrol"));

		// 先显示上次保存的列表，再向服务器请求
		List<NRobotBean> saved = UserPrefs.getObjectList(this, ROBOT_LIST_KEY);
		// refreshRobots is needed here because the adapter still holds the empty list from
		// initViews; with nothing saved the screen stays empty until the server answers.
		if (saved != null) {
			robotList = saved;
			refreshRobots();
		}
		// A progress dialog shows only on this first load and on the error refresh button; pull
		// refresh and returns from other screens load silently.
		loadRobotList(true);
		requestTeacherInfo();
		// The launch intent may already carry a conflict, removal or force-control extra.
		handleIntent(getIntent());
	}

	/**
	 * Not exported from Android 13 on: only this app sends these actions, so other apps'
	 * broadcasts do not reach the receiver. Older versions take no flag.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	private void initViews() {
		headImageView = (ImageView) findViewById(R.id.iv_head);
		// The head image gets its own listener; every other view wired here goes to this
		// activity's onClick.
		headImageView.setOnClickListener(new RobotsClickListener(this));
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		nicknameView.setOnClickListener(this);
		findViewById(R.id.btn_logout).setOnClickListener(this);
		findViewById(R.id.btn_add_robot).setOnClickListener(this);
		findViewById(R.id.btn_wifi).setOnClickListener(this);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);

		ListView listView = (ListView) findViewById(R.id.lv_datas);
		robotListLayout = listView;
		robotAdapter = new RobotAdapter(this, R.layout.activity_robots_egg_item, robotList);
		listView.setAdapter(robotAdapter);
		showUser();
	}

	/**
	 * 显示登录用户的昵称和头像
	 */
	final void showUser() {
		if (currentUser != null) {
			// An empty nickname falls back to the phone number; nothing is set while currentUser
			// is null.
			nicknameView.setText(TextUtils.isEmpty(currentUser.getNickname()) ? currentUser.getPhone() : currentUser.getNickname());
			ImageUtils.loadPicassoCircle(this, currentUser.getHeadico(), headImageView);
		}
	}

	@Override
	public void onClick(View view) {
		// Request codes pair with onActivityResult: 4 reloads the list and 6 redraws the user,
		// while 7 and 1 have no case there and are ignored on return.
		switch (view.getId()) {
			case R.id.btn_add_robot:
				startActivityForResult(new Intent(this, RobotAddActivity.class), 4);
				break;
			case R.id.btn_wifi://给蛋壳配置网络：已连WiFi时只需输入密码
				startActivity(new Intent(this, "wifi".equals(WifiUtils.getNetworkType(this)) ? WifiPwdActivity.class : WifiListActivity.class));
				break;
			case R.id.btn_robots_network_refresh:
				loadRobotList(true);
				break;
			case R.id.btn_logout:
				requestLogout();
				break;
			case R.id.tv_nickname:
				showNicknameDialog();
				break;
			case R.id.btn_message://推送消息
				startActivityForResult(new Intent(this, PushListActivity.class), 7);
				break;
			case R.id.btn_nine_psd://个人信息
				startActivityForResult(new Intent(this, UserInfoActivity.class), 6);
				break;
			case R.id.btn_about:
				startActivity(new Intent(this, AboutAppActivity.class));
				break;
			case R.id.btn_fix_psd:
				startActivityForResult(new Intent(this, NFixPsdActivity.class), 1);
				break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Passes false so no progress dialog covers the pull header; refreshRobots stops the
		// header animation.
		loadRobotList(false);
	}

	/**
	 * 向服务器请求绑定的蛋壳
	 */
	final void loadRobotList(boolean hasProgress) {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postEncryptedMap(hasProgress, true, "userctrlegg", "getbindegglist", param, new RobotsLoadCallback(this));
	}

	/**
	 * 按蛋壳类型重新显示列表
	 */
	final void refreshRobots() {
		// Stopping the header first means a pull refresh ends even when the list comes back empty
		// or null.
		refreshView.stopRefresh();
		if (robotList == null) {
			robotList = new ArrayList<>();
		}
		// Each row's display state is taken from eggtype; the adapter maps "1" to idle, "2" and
		// "3" to controlled, "4" to sleeping, "5" to powered off and anything else, including
		// null, to offline.
		for (NRobotBean robot : robotList) {
			robot.setRobotState(robot.getEggtype());
		}
		robotAdapter.setItems(robotList);
	}

	/**
	 * 将列表和蛋壳昵称保存到本地
	 */
	final void saveRobotsToPrefs() {
		UserPrefs.saveObjectList(this, ROBOT_LIST_KEY, robotList);
		// Merges into the stored map instead of replacing it, so names of robots no longer bound
		// are kept, and a later robot with the same hxusername overwrites the earlier nickname.
		Map<String, String> names = UserPrefs.getMap(this, shareRobotInfoName);
		for (NRobotBean robot : robotList) {
			names.put(robot.getHxusername(), robot.getNickname());
		}
		UserPrefs.saveMap(this, shareRobotInfoName, names);
	}

	/**
	 * 保存一个蛋壳的昵称
	 */
	public static void putPrefEntry(Context context, String key, String value) {
		// Same read-modify-write of the name map as saveRobotsToPrefs, callable with any Context.
		Map<String, String> names = UserPrefs.getMap(context, shareRobotInfoName);
		names.put(key, value);
		UserPrefs.saveMap(context, shareRobotInfoName, names);
	}

	final void requestLatestVersion() {
		Map<String, String> param = new HashMap<>();
		param.put("vtype", "8");
		postEncryptedMap(false, false, "eggversion", "getlatestversion", param, new RobotsVersionCheckCallback(this));
	}

	final int dpToPx(float dp) {
		// Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
		// = 28 px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 申请控制选中的蛋壳
	 */
	final void applyControl(boolean hasProgress) {
		// Without a selected robot nothing is requested and no callback runs.
		if (selectedRobot == null) {
			return;
		}
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", selectedRobot.getEggid());
		postEncryptedMap(hasProgress, false, "userctrlegg", "newapplyctl", param, new RobotsCtrolCallback(this));
	}

	/**
	 * 查询选中蛋壳的控制状态
	 */
	final void queryControl(boolean hasProgress) {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", selectedRobot.getEggid());
		postEncryptedMap(hasProgress, true, "userctrlegg", "queryctrlegg", param, new RobotsControlCallback(this));
	}

	/**
	 * 请求登录用户的教师信息和班级
	 */
	final void requestTeacherInfo() {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postEncryptedMap(false, false, "userctrlegg", "getTeacherInfo", param, new RobotsTeacherCallback(this));
	}

	/**
	 * 教师的班级：每个班级一行，点击打开班级页面
	 */
	final void addTeacherClasses(List<TeacherClass> classes, int teacherId, String teacherName) {
		// Rows are appended without clearing the block, so each call adds its classes after any
		// already shown.
		LinearLayout block = (LinearLayout) findViewById(R.id.lly_teacher_class);
		block.setVisibility(View.VISIBLE);
		for (TeacherClass teacherClass : classes) {
			TextView row = new TextView(this);
			row.setText(teacherClass.getClassname());
			row.setOnClickListener(new TeacherClassClickListener(this, teacherClass, teacherId, teacherName));
			block.addView(row);
		}
	}

	/**
	 * 其他用户正在控制：管理员可以强制控制
	 */
	final void showControlRequest(String nickname) {
		// Role "0", the same role that shows the badge in the list, gets the force prompt; its
		// answer comes back with request code 12, and onActivityResult calls requestAdminControl
		// only when the isDo extra is true.
		if (selectedRobot != null && "0".equals(selectedRobot.getRoleid())) {
			PromptDialogActivity.launchSingle(this, "您要控制该蛋壳吗？", "用户" + nickname + "正在控制", 12);
		} else {
			showToastMessage("用户" + nickname + "正在使用蛋壳···");
		}
	}

	final void requestAdminControl() {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", selectedRobot.getEggid());
		// RobotControlCallback3 handles the reply and, for type "1", calls sendControlVerify and
		// scheduleSendTimer.
		postEncryptedMap(true, true, "userctrlegg", "admctrlegg", param, new RobotControlCallback3(this));
	}

	/**
	 * 释放控制权
	 */
	final void cancelControl() {
		if (selectedRobot == null) {
			return;
		}
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", selectedRobot.getEggid());
		postEncryptedMap(false, true, "userctrlegg", "cancelctl", param, new RobotsReleaseCtrolCallback(this));
	}

	/**
	 * 向蛋壳发送控制校验消息
	 */
	final void sendControlVerify(String code) {
		hasControl = true;
		// Role "0" always sends permission type "2" and other roles send their own; with code "42"
		// and role "0" the content is phone-42-2-1, sent to the robot's hxusername.
		String permissionType = "0".equals(selectedRobot.getRoleid()) ? "2" : selectedRobot.getPermission_type();
		MessageSender.sendOrderMessage("robot_verify_ctrol",
				currentUser.getPhone() + "-" + code + "-" + permissionType + "-1", selectedRobot.getHxusername());
	}

	/**
	 * 强制改变蛋壳状态：1 唤醒，4 休眠
	 */
	static void refreshRobotStatus(RobotsActivity activity, boolean hasProgress, String state) {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", activity.selectedRobot.getEggid());
		param.put("state", state);
		activity.postEncryptedMap(hasProgress, true, "userctrlegg", "forcedState", param, new RobotsWakeCallback(activity));
	}

	final void scheduleSendTimer() {
		// Cancelling first keeps at most one timeout pending; a fresh Timer is created because a
		// cancelled java.util.Timer cannot schedule again.
		cancelSendTimer();
		sendTimer = new Timer();
		sendTimerTask = new RobotsActivityTimerTask(this);
		// The task runs once on the Timer's own background thread, not on the main thread.
		sendTimer.schedule(sendTimerTask, CONTROL_TIMEOUT_MS);
	}

	final void cancelSendTimer() {
		// The null checks let this run when nothing is scheduled, as it does from onDestroy and
		// from every verify reply.
		if (sendTimer != null) {
			sendTimer.cancel();
			sendTimer = null;
		}
		if (sendTimerTask != null) {
			sendTimerTask.cancel();
			sendTimerTask = null;
		}
	}

	/**
	 * 控制校验有回复后刷新列表
	 */
	final void refresh() {
		dismissProgressDialog();
		loadRobotList(false);
	}

	/**
	 * 唤醒指令发出后显示蛋壳的新状态
	 */
	final void refreshAfterWake() {
		dismissProgressDialog();
		refreshRobots();
	}

	/**
	 * 蛋壳账户对话框：账号和账号二维码
	 */
	final ActionDialog createAccountDialog(String title, String message, String imagePath, NRobotBean robot) {
		ActionDialog dialog = new ActionDialog(this, R.style.Dialog);
		View view = View.inflate(this, R.layout.activity_robot_account_v2, null);
		dialog.setContentView(view);
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		((TextView) view.findViewById(R.id.tv_content)).setText(message);
		ImageView accountImage = (ImageView) view.findViewById(R.id.iv_account);
		// The path is looked up in order: the argument, then the value saved under "egg_acc" plus
		// the eggid, and only when both are empty is a new QR code requested from the server.
		if (TextUtils.isEmpty(imagePath)) {
			imagePath = UserPrefs.getInstance().getValue("egg_acc" + robot.getEggid());
		}
		if (TextUtils.isEmpty(imagePath)) {
			Map<String, String> param = new HashMap<>();
			param.put("type", "eggrobot");
			param.put("content", robot.getEggid());
			param.put("platform", "安卓");
			param.put("loginkey", UserPrefs.getInstance().getLoginKey());
			// The dialog is returned before this reply arrives; RobotPhotoCallback receives
			// accountImage so it can fill it later.
			postEncryptedMap(true, true, "userctrlegg", "sendnewqrcode", param, new RobotPhotoCallback(this, robot, accountImage));
		} else {
			Picasso.get().load(imagePath).placeholder(R.drawable.image_mr_loading).error(R.drawable.image_mr_loading).into(accountImage);
		}
		return dialog;
	}

	/**
	 * 显示蛋壳登录用的二维码
	 */
	final void requestQrCode(boolean hasProgress, String loginKey, String title) {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", loginKey);
		postEncryptedMap(hasProgress, true, "userctrlegg", "qrcode", param, new WifiQrcodeListener(this, title));
	}

	private void showNicknameDialog() {
		nicknameDialog = new ActionDialog(this, R.style.Dialog);
		View view = View.inflate(this, R.layout.nickname_dialog_layout, null);
		nicknameDialog.setContentView(view);
		((TextView) view.findViewById(R.id.tv_title)).setText("修改昵称");
		EditText valueEdit = (EditText) view.findViewById(R.id.et_value);
		// Pre-filled with the text on screen, which is the phone number when the nickname is
		// empty.
		valueEdit.setText(nicknameView.getText());
		// The listener gets the edit field and the message to show when the field is empty.
		view.findViewById(R.id.btn_sure).setOnClickListener(new RobotsSearchClickListener(this, valueEdit, "昵称不能为空"));
		nicknameDialog.show();
	}

	/**
	 * 提交新昵称
	 */
	final void updateNickname(String nickname) {
		Map<String, Object> info = new HashMap<>();
		info.put("nickname", nickname);
		Map<String, Object> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		// The nickname sits in a nested map under userinfoplus, which is why the Object-valued map
		// and postEncryptedObjectMap are used.
		param.put("userinfoplus", info);
		postEncryptedObjectMap(true, true, "userctrl", "updateuserinfo", param, new NicknameSaveCallback4(this, nickname));
	}

	/**
	 * 上传裁剪后的头像
	 */
	private void uploadHeadImage(String path) {
		showProgressDialog();
		File file = new File(path);
		PostFormBuilder builder = OkHttpUtils.post();
		// This multipart upload bypasses postEncryptedMap, so the login key is encrypted here by
		// hand and the URL is built from serverUrl.
		builder.addParams("loginkey", DesUtils.encrypt(UserPrefs.getInstance().getLoginKey()));
		builder.addParams("filetype", "userface");
		// The file parameter names the part added on the next line; the two names must match.
		builder.addParams("file", "file1");
		builder.addFile("file1", file.getName(), file);
		builder.url(serverUrl + "userupload");
		builder.build().execute(new AvatarUploadCallback(this));
	}

	final void requestLogout() {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postEncryptedMap(true, false, "userctrl", "userlogout", param, new RobotsRequestListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled pick or crop, is dropped before the
		// request code is checked.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 4://添加蛋壳
			// Falls through: an added robot and a return from details both reload the list without
			// a progress dialog.
			case 5://详情返回
				loadRobotList(false);
				break;
			case 6://个人信息返回
				showUser();
				break;
			case 12://管理员强制控制
				if (data.getBooleanExtra("isDo", false)) {
					requestAdminControl();
				}
				break;
			case PhotoPicker.REQUEST_ALBUM:
				// An album pick leads to the crop; the crop result, saved as head.jpg, is then
				// uploaded.
				PhotoPicker.startCrop(this, PhotoPicker.getPathFromUri(this, data.getData()));
				break;
			case PhotoPicker.REQUEST_CROP:
				uploadHeadImage(PhotoPicker.saveImage(PhotoPicker.loadImage(this, data.getStringExtra("crop_image")), "head.jpg"));
				break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent reaching this existing instance skips onCreate, so its extras are handled
		// here.
		handleIntent(intent);
	}

	/**
	 * 账号在别处登录或被移除时提示并回到登录；管理员强制控制后刷新列表
	 */
	private void handleIntent(Intent intent) {
		// Conflict or removal takes priority; the force-control reload runs only when neither flag
		// is set.
		if (intent.getBooleanExtra("conflict", false) || intent.getBooleanExtra("account_removed", false)) {
			// The login key is cleared before the dialog, so requests sent meanwhile no longer
			// carry the old key.
			UserPrefs.getInstance().setLoginKey("");
			alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle(R.string.Logoff_notification);
			alertBuilder.setMessage(intent.getBooleanExtra("conflict", false) ? R.string.connect_conflict : R.string.em_user_remove);
			alertBuilder.setPositiveButton(R.string.ok, new LogoutDialogClickListener(this));
			// Not cancelable, so only the OK button and its LogoutDialogClickListener close it.
			alertBuilder.setCancelable(false);
			alertBuilder.show();
		} else if (intent.hasExtra("robot_admin_force_control")) {
			loadRobotList(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the task to the background instead of finishing, so the activity and its
			// receivers stay alive.
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the timer so its task cannot run after the activity is destroyed.
		cancelSendTimer();
		dismissProgressDialog();
		unregisterReceiver(adminForceReceiver);
		unregisterReceiver(breakControlReceiver);
		unregisterReceiver(verifyControlReceiver);
	}

	/**
	 * 蛋壳列表项：昵称、头像、状态、管理员标记
	 */
	class RobotAdapter extends BaseListAdapter<NRobotBean> {
		final RobotsActivity outer = RobotsActivity.this;

		RobotAdapter(Context context, int layoutId, List<NRobotBean> items) {
			super(context, layoutId, items);
		}

		@Override
		public void convert(ViewHolder holder, NRobotBean item) {
			View row = holder.findView(R.id.rly_bg);
			// The row carries its position as a tag and is passed to both the click and the menu
			// listeners.
			row.setTag(holder.position);
			row.setOnClickListener(new RobotItemClickListener(outer, row));
			row.setOnLongClickListener(new RobotItemLongClickListener(outer, item));
			holder.findView(R.id.iv_robot_menu).setOnClickListener(new RobotMenuClickListener2(outer, row));
			holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getNickname()) ? "蛋壳" : item.getNickname());
			holder.findView(R.id.iv_role).setVisibility("0".equals(item.getRoleid()) ? View.VISIBLE : View.GONE);
			ImageView head = holder.findView(R.id.iv_eggrobot_head);
			// Reset to the default head before Picasso loads, so a recycled row does not keep the
			// previous robot's picture meanwhile.
			head.setImageResource(R.drawable.head_eggrobot);
			ImageUtils.loadPicassoCircle(context, item.getHeadico(), head);
			ImageView stateDot = holder.findView(R.id.iv_head);
			TextView stateText = holder.findView(R.id.tv_robots_state);
			// A null state becomes empty because a switch on a null String throws
			// NullPointerException; empty then falls to the offline default.
			String state = item.getRobotState() == null ? "" : item.getRobotState();
			switch (state) {
				case "1":
					stateText.setText("空闲");
					stateDot.setImageResource(R.drawable.dklb_green);
					break;
				case "2":
				case "3":
					stateText.setText(TextUtils.isEmpty(item.getMsg()) ? "控制中" : item.getMsg());
					stateDot.setImageResource(R.drawable.dklb_red);
					break;
				case "4":
					stateText.setText(TextUtils.isEmpty(item.getMsg()) ? "睡眠" : item.getMsg());
					stateDot.setImageResource(R.drawable.dklk_kx);
					break;
				case "5":
					stateText.setText(TextUtils.isEmpty(item.getMsg()) ? "关机" : item.getMsg());
					stateDot.setImageResource(R.drawable.dklb_gray);
					break;
				default:
					stateText.setText("离线");
					stateDot.setImageResource(R.drawable.dklb_gray);
			}
		}
	}

	/**
	 * 管理员强制控制（gt_type 5）或删除了蛋壳（gt_type 7）
	 */
	class AdminForceControlReceiver extends BroadcastReceiver {
		final RobotsActivity outer = RobotsActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("5".equals(intent.getStringExtra("gt_type"))) {
				DialogUtils.showCustomAlertDialog(outer, "温馨提示", "管理员已经强制控制了该蛋壳", "", new RobotsActivityCloseCallback(this));
			} else if ("7".equals(intent.getStringExtra("gt_type"))) {
				removedEggId = intent.getStringExtra("gt_data");
				DialogUtils.showCustomAlertDialog(outer, "温馨提示", intent.getStringExtra("gt_msg"), "", new RobotDeleteCallback(this));
			}
		}
	}

	/**
	 * 控制权被中断：蛋壳休眠（gt_type 10）或控制被释放（gt_type 11）
	 */
	class BreakControlReceiver extends BroadcastReceiver {
		final RobotsActivity activity = RobotsActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			String msg = intent.getStringExtra("msg_bln_or_break");
			if ("10".equals(intent.getStringExtra("gt_type"))) {
				DialogUtils.showCustomAlertDialog(activity, "温馨提示", msg, "", new RobotSleepCallback(this));
			} else if ("11".equals(intent.getStringExtra("gt_type"))) {
				DialogUtils.showCustomAlertDialog(activity, "温馨提示", msg, "", new RobotsStateListener(this));
			}
		}
	}

	/**
	 * 蛋壳对控制校验的回复：结果-提示-充电状态-开关，结果 1 同意，4 拒绝，3 睡眠
	 */
	class VerifyControlReceiver extends BroadcastReceiver {
		final RobotsActivity activity = RobotsActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			// String.valueOf turns a missing extra into the text null, which splits into one
			// element, so reply[0] exists even then.
			String[] reply = String.valueOf(intent.getStringExtra("content")).split("-");
			controlState = reply[0];
			// Flags change only when a fourth field with at least four characters exists: content
			// 1-ok-50-1011 sets flags 0 to 3 to 1, 0, 1 and 1.
			if (reply.length > 3 && reply[3].length() > 3) {
				permissionFlag0 = reply[3].charAt(0) + "";
				permissionFlag1 = reply[3].charAt(1) + "";
				permissionFlag2 = reply[3].charAt(2) + "";
				permissionFlag3 = reply[3].charAt(3) + "";
			}
			// Every reply, whatever its result, ends the timeout and the progress dialog.
			cancelSendTimer();
			dismissProgressDialog();
			String msg = reply.length > 1 ? reply[1] : "";
			// Only results 4 and 3 prompt a retry; other results just end the wait.
			if ("4".equals(controlState)) {
				DialogUtils.showCustomConfirmDialog(activity, "温馨提示", TextUtils.isEmpty(msg) ? "对方拒绝控制，是否重新申请？" : msg, "", new RobotsLoadListener(this), null);
			} else if ("3".equals(controlState)) {
				DialogUtils.showCustomConfirmDialog(activity, "温馨提示", TextUtils.isEmpty(msg) ? "蛋壳正在睡眠，是否重新申请？" : msg, "", new RobotsRefreshCallback(this), null);
			}
			// Reset at the end so controlState holds a value only while one broadcast is being
			// handled.
			controlState = "";
		}
	}
}
