/*
 * Shows the signed-in user's bound robots in a pull-to-refresh list with a side drawer of account
 * actions, and runs the control handshake for a tapped robot. Taking control is a chain: a server
 * request, then a verify message sent to the robot, then a dash-separated reply that arrives as a
 * broadcast and either opens the detail screen or releases control. That chain shares robots,
 * selectedIndex, currentRobot, hasControl, lastControlRequestTime and a 30-second timeout timer.
 * Prompt screens report back through request codes that onActivityResult turns into list edits,
 * logout, reloads or an APK download. onCreate must run initViews before registering the four
 * receivers that onDestroy unregisters.
 */
package com.teldelio.user.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.EggVersion;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.sys.DaemonService;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.FileCreator;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.teldelio.user.view.commonview.TitleBar;
import com.teldelio.user.widget.DragLayout;
import com.teldelio.user.zbar.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Registers itself in initViews as the header and footer refresh listener and as the click
 * listener for the add and refresh buttons.
 */
public class RobotsOldActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,View.OnClickListener{

	private TitleBar titleBar;
	private LinearLayout blockLayout, blockLayoutBottom;//消息块布局
	private RelativeLayout addRobotLayout;//没有蛋壳的布局
	Button refreshButton;//刷新按钮
	PullToRefreshView refreshView;//刷新控件

	private TextView usernameView, nicknameView;//用户名和昵称
	private ImageView headImage, addRobotButton;//添加机器人按钮，头像
	private ListView listView;//数据加载列表
	private RobotAdapter robotAdapter;//列表适配器
	private DragLayout drawerLayout;//侧拉列表

	private AdminForceControlReceiver adminForceReceiver;//管理员强制控制广播接收者
	private VerifyControlReceiver verifyControlReceiver;//校验是否可以进行控制广播接收者
	private ControlInterruptReceiver controlInterruptReceiver;//控制权被中断广播接收者
	private UserLoginReceiver userLoginReceiver;//用户登录广播接收者

	/**
	 * Static, so it outlives the activity; initViews overwrites it with the "robot_obj" extra of
	 * the launching intent, which may be null.
	 */
	public static NRobotBean selectedRobot;//当前选中的机器人
	/**
	 * Used both as the SharedPreferences file name and as the key inside it in saveMapToPrefs.
	 */
	public static String shareRobotInfoName = "shareRobotInfo";//id和昵称
	/**
	 * These four statics are overwritten only by VerifyControlReceiver, one character each, from
	 * the fourth field of a verify reply when that field is longer than three characters.
	 */
	public static String controlFlagOne = "1";
	public static String controlFlagTwo = "1";
	public static String controlFlagThree = "0";
	public static String controlFlagFour = "1";

	/**
	 * Set to true only after the conflict prompt has been launched without an exception.
	 */
	public boolean logoffPromptShown = false;//弹出注销提示是否已经显示

	/**
	 * First field of the latest verify reply; reset to "" once VerifyControlReceiver has acted on
	 * it.
	 */
	String controlResult = "";//控制反应

	/**
	 * Written by AdminForceControlReceiver for gt_type 7 and read when request code 20 comes back,
	 * so the prompt result can find the row to drop.
	 */
	private String removedEggId = "";//被删除的蛋壳id
	private String firstBindAddress = "";//第一次绑定的地址
	private String verifyContent = "";//校验返回内容

	/**
	 * Built lazily and reused, so a second account-removed dialog resets the title, message and
	 * button on the same builder.
	 */
	AlertDialog.Builder dialogBuilder;
	/**
	 * Doubles as a gate: while true, loadRobotList sends no request.
	 */
	private boolean conflictShown;//冲突弹框是否已经显示
	private boolean accountRemovedShown;//账号被移除提示框是否已经显示

	/**
	 * Flipped by VerifyControlReceiver when a reply arrives after control was given up, so one
	 * late "1" or "4" reply is absorbed instead of acted on.
	 */
	boolean hasControl = true;
	private Intent daemonIntent;//后台服务

	List<NRobotBean> robots = new ArrayList<>();//机器人列表
	/**
	 * Time of the last verify message; a "1" reply counts only if it arrives less than
	 * controlTimeoutMs later.
	 */
	private static long lastControlRequestTime;//上次请求控制的时间
	private static File updateDir;//下载目录
	static File apkFile;//下载的apk文件
	EggVersion latestVersion;//最新版本数据
	String downloadUrl = "";//下载url

	boolean downloading;//是否正在下载
	/**
	 * Receives what 1 when the APK download wrote bytes and what 0 when it threw.
	 */
	private final Handler updateHandler = new RobotsOldUpdateHandler(this);//升级处理者

	ProgressDialog upgradeProgressDialog;//蛋壳进度dialog

	private NRobotBean returnedRobot = null;//返回的机器人
	/**
	 * Index into robots read by sendControlVerify and VerifyControlReceiver; it must be in range
	 * when a verify reply arrives.
	 */
	int selectedIndex;//被点击的位置

	/*********控制相关变量*********/
	NRobotBean currentRobot;//当前控制的机器人
	/**
	 * 30000 ms, used both as the delay of the timeout task and as the window in which a verify
	 * reply is accepted.
	 */
	private int controlTimeoutMs = 30 *  1000;//控制超时时间
	/**
	 * A java.util.Timer cannot be scheduled again after cancel, so cancelSendTimer nulls both
	 * fields and scheduleSendTimer creates new ones.
	 */
	private Timer sendTimer = null;//发送定时器
	private TimerTask sendTimerTask = null;//发送定时任务
	String controlState = "";//控制状态

	/**
	 * Set when a new intent carries the conflict flag.
	 */
	private boolean conflictFlag = false;	// 账号在别处登录标志
	/**
	 * Bound to the main thread, so the footer refresh task runs on the UI thread.
	 */
	Handler delayHandler = new Handler();

	/**
	 * Copies each robot's eggtype into robotState before handing the list to the adapter, because
	 * convert styles rows by robotState; without this step eggtype changes made in
	 * onActivityResult would not show.
	 */
	final void refreshRobots(){
		if (robots != null){

			LogUtils.error(tag, "listRobots.size()长度---->" + robots.size());
			for (int i = 0; i < robots.size(); i++) {
				robots.get(i).setRobotState(robots.get(i).getEggtype());
				LogUtils.error(tag, "刷新中的状态---->" + robots.get(i));
			}
			robotAdapter.setItems(robots);
		}
	}

	/**
	 * Sets the flag before showing anything so initViews and onNewIntent skip repeat dialogs; logs
	 * out of chat with true, then shows a non-cancelable dialog whose only button runs
	 * RobotsOldLogoutListener. Nothing is shown once the activity is finishing, and exceptions
	 * from show are caught and printed.
	 */
	private void showAccountRemovedDialog() {


		accountRemovedShown = true;
		ChatHelper.getInstance().logout(true,null);
		String st5 = getResources().getString(R.string.Remove_the_notification);
		if (!RobotsOldActivity.this.isFinishing()) {
			try {
				if (dialogBuilder == null)
					dialogBuilder = new AlertDialog.Builder(RobotsOldActivity.this);
				dialogBuilder.setTitle(st5);
				dialogBuilder.setMessage(R.string.em_user_remove);
				dialogBuilder.setPositiveButton(R.string.ok, new RobotsOldLogoutListener(this));
				dialogBuilder.setCancelable(false);
				dialogBuilder.create().show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Sets conflictShown first, which also blocks loadRobotList, then logs out of chat with false.
	 * The prompt is launched with request code 17, whose OK result clears the login key and
	 * restarts at LoginActivity.
	 */
	private void showConflictDialog() {

		LogUtils.error(tag, "列表页面弹出的dialog");
		conflictShown = true;
		ChatHelper.getInstance().logout(false,null);
		String st = getResources().getString(R.string.Logoff_notification);
		if (!RobotsOldActivity.this.isFinishing()) {

			try {

				PromptDialogActivity.launch(RobotsOldActivity.this, st, getResources().getString(R.string.connect_conflict),false,17);
				logoffPromptShown = true;
			} catch (Exception e) {
				LogUtils.error(tag,"---------color conflictBuilder error" + e.getMessage());

			}

		}

	}

	/**
	 * Binds one robot per row; the adapter was built on the same robots list that refreshRobots
	 * passes back through setItems.
	 */
	class RobotAdapter extends BaseListAdapter<NRobotBean> {
		final RobotsOldActivity activity = RobotsOldActivity.this;

		public RobotAdapter(Context context, int layoutResId, List<NRobotBean> items) {
			super(context, layoutResId, items);
		}

		@Override
		public void convert(ViewHolder holder, NRobotBean item) {
			TextView nicknameView = (TextView) holder.findView(R.id.tv_name);
			ImageView robotStateDot = (ImageView) holder.findView(R.id.iv_head);
			TextView stateText = (TextView) holder.findView(R.id.tv_robots_state);
			ImageView roleImage = (ImageView) holder.findView(R.id.iv_role);//管理员标记

			RelativeLayout rowLayout = (RelativeLayout) holder.findView(R.id.rly_bg);

			// The role marker shows only for roleid "0", the same value onPermissionReceived
			// writes on a permission change.
			roleImage.setVisibility("0".equals(item.getRoleid()) ? View.VISIBLE :View.GONE);

			rowLayout.setOnClickListener(new RobotItemClickListener3(this,holder,rowLayout));

			rowLayout.setOnLongClickListener(new RobotItemLongClickListener2(this,holder));

			// Falls back to a fixed label when the nickname is null or empty.
			nicknameView.setText(TextUtils.isEmpty(item.getNickname()) ? "蛋壳" : item.getNickname());
			String robotState = item.getRobotState();//机器人状态
			String msg = item.getMsg();
			// A null robotState hides the row entirely; an empty string keeps it visible but skips
			// all styling below.
			rowLayout.setVisibility(null != robotState ? View.VISIBLE : View.GONE);
			if (!TextUtils.isEmpty(robotState)) {
				// A non-empty msg is shown as the state text; states 1 and the default case then
				// replace it with fixed text, while states 0, 2, 3, 4 and 5 keep it.
				if (!TextUtils.isEmpty(msg)) {
					stateText.setText(msg);
				}
				// Maps the string state to an int so that unknown values fall to -1; for example
				// "7" gives -1 and the default offline style, while "3" gives 3 and shares the red
				// style with 2.
				int state = -1;
				switch (robotState) {
					case "0":
						state = 0;
						break;
					case "1":
						state = 1;
						break;
					case "2":
						state = 2;
						break;
					case "3":
						state = 3;
						break;
					case "4":
						state = 4;
						break;
					case "5":
						state = 5;
						break;
				}
				switch (state) {
					case 1:
						//空闲
						stateText.setText("空闲");
						robotStateDot.setImageResource(R.drawable.dklb_green);
						nicknameView.setTextColor(ContextCompat.getColor(context,R.color.text_bg_robot_free));
						stateText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_text_green));
						break;
					case 2:
					case 3:
						robotStateDot.setImageResource(R.drawable.dklb_red);
						nicknameView.setTextColor(ContextCompat.getColor(context,R.color.user_btn_selected));
						stateText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_text_red));

						break;
					case 4:
						robotStateDot.setImageResource(R.drawable.dklk_kx);
						nicknameView.setTextColor(ContextCompat.getColor(context,R.color.button_bg_unselect_color));
						stateText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_text_blue));
						break;
					case 0:
						robotStateDot.setImageResource(R.drawable.dklb_gray);
						nicknameView.setTextColor(ContextCompat.getColor(context,R.color.text_bg_robot_logout));
						stateText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_text_gray));

						break;
					case 5:
						robotStateDot.setImageResource(R.drawable.dklb_gray);
						nicknameView.setTextColor(ContextCompat.getColor(context,R.color.text_bg_robot_logout));
						stateText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_text_gray));
						break;
					default:
						stateText.setText("离线");
						robotStateDot.setImageResource(R.drawable.dklb_gray);
						nicknameView.setTextColor(ContextCompat.getColor(context,R.color.text_bg_robot_logout));
						stateText.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_circle_text_gray));
				}
			}
		}

	}

	/**
	 * 按钮点击事件
	 *
	 * @param view
	 */
	public void dlClick(View view) {
		// Drawer buttons; request code 3 (nickname) and 6 (user info) are handled in
		// onActivityResult, while 7 and 1 have no case there and fall to default.
		switch (view.getId()) {
			case R.id.btn_message:
				startActivityForResult(new Intent(this, PushListActivity.class),7);
				break;
			case R.id.btn_nine_psd:
				startActivityForResult(new Intent(this, UserInfoActivity.class), 6);
				break;
			case R.id.btn_about:
				startActivity(new Intent(this, AboutAppActivity.class));
				break;
			case R.id.btn_logout:
				requestLogout();
				break;
			case R.id.btn_update:
				showToastMessage("检查更新");
				break;
			case R.id.btn_fix_nickname:
				startActivityForResult(new Intent(this, FixNicknameActivity.class).putExtra("type_nick", 1).putExtra("nickName", nicknameView.getText().toString()), 3);
				break;
			case R.id.btn_fix_psd:
				startActivityForResult(new Intent(this, NFixPsdActivity.class), 1);
				break;
			case R.id.btn_wifi:
				// A network type of "wifi" opens the Wi-Fi password screen; any other value opens
				// the Wi-Fi list.
				String networkType = WifiUtils.getNetworkType(this);
				if ("wifi".equals(networkType)) {
					startActivity(new Intent(this, WifiPwdActivity.class));
				} else {
					startActivity(new Intent(this, WifiListActivity.class));
				}
				break;

		}
	}

	@Override
	public void onClick(View view) {
		// Adding a robot uses request code 4, which clears and reloads the list on success; the
		// refresh button reloads with a progress indicator.
		int id = view.getId();
		if (id == R.id.btn_add_robot) {
			startActivityForResult(new Intent(this, RobotAddActivity.class), 4);
		} else if (id == R.id.btn_robots_network_refresh) {
			loadRobotList(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; cases that read extras dereference data, so the
		// screens and prompts behind them must return an Intent.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 3://修改昵称
					LogUtils.error(tag, "修改昵称回来---->" + data.getStringExtra("nickname"));
					nicknameView.setText(data.getStringExtra("nickname"));
					break;
				case 4://添加蛋壳
					// Clears and redraws before reloading so rows that no longer exist vanish at
					// once instead of waiting for the server reply.
					if (robots != null) {
						robots.clear();
					}
					LogUtils.error(tag, "RobotsActivity添加蛋壳回来的");
					refreshRobots();
					loadRobotList(false);
					break;
				case 5://蛋壳详情界面返回
					// Result of NRobotDetailActivity, started with code 5 from
					// VerifyControlReceiver; rows are matched by eggid and only the first match is
					// changed.
					returnedRobot = (NRobotBean) data.getSerializableExtra("robot_obj");
					String type = data.getStringExtra("type");
					LogUtils.error(tag, "返回的type==" + type);
					LogUtils.error(tag, "返回的robot_obj==" + returnedRobot);
					if (returnedRobot != null) {
						// "del" removes the row and redraws inside the loop; the redraw after the
						// branches then runs a second time on the shortened list.
						if ("del".equals(type)) {
							for (int i = 0; i < robots.size(); i++) {
								if (returnedRobot.getEggid().equals(robots.get(i).getEggid())) {
									robots.remove(i);
									refreshRobots();
									break;
								}
							}
						} else if ("sleep".equals(type)) {//睡眠
							for (int i = 0; i < robots.size(); i++) {
								if (returnedRobot.getEggid().equals(robots.get(i).getEggid())) {
									LogUtils.error(tag, "一键休眠返回的msg------>" + returnedRobot.getMsg());
									robots.get(i).setNickname(returnedRobot.getNickname());
									robots.get(i).setMsg(returnedRobot.getMsg());
									// Eggtype "4" becomes robotState "4" in refreshRobots, which
									// the adapter draws with the blue style.
									robots.get(i).setEggtype("4");
									break;
								}
							}
						}else if ("permissions".equals(type)) {
							for (int i = 0; i < robots.size(); i++) {
								if (returnedRobot.getEggid().equals(robots.get(i).getEggid())) {
									robots.get(i).setNickname(returnedRobot.getNickname());
									robots.get(i).setMsg(returnedRobot.getMsg());
									robots.get(i).setRoleid(returnedRobot.getRoleid());
									// Eggtype "1" is drawn as idle, and the copied roleid decides
									// whether the role marker shows.
									robots.get(i).setEggtype("1");
									break;
								}
							}
						}else if ("normalBack".equals(type)) {
							for (int i = 0; i < robots.size(); i++) {
								if (returnedRobot.getEggid().equals(robots.get(i).getEggid())) {
									robots.get(i).setNickname(returnedRobot.getNickname());
									robots.get(i).setMsg(returnedRobot.getMsg());
									robots.get(i).setHeadico(returnedRobot.getHeadico());
									robots.get(i).setEggtype(returnedRobot.getEggtype());
									robots.get(i).setEgg_pronunciation(returnedRobot.getEgg_pronunciation());
									break;
								}
							}
						}else {
							for (int i = 0; i < robots.size(); i++) {
								if (returnedRobot.getEggid().equals(robots.get(i).getEggid())) {
									robots.get(i).setNickname(returnedRobot.getNickname());
									robots.get(i).setMsg(returnedRobot.getMsg());
									break;
								}
							}
						}
						refreshRobots();
					}
					break;
				case 6:

					// The extras are read but the header is rebuilt from currentUser and
					// UserPrefs; the stored nickname being empty shows the phone number instead of
					// currentUser's nickname.
					data.getBooleanExtra("isUpdateUserinfo",false);
					data.getStringExtra("userinfo");
					NUserBean userInfoObj  = currentUser;
					if(userInfoObj != null){

						ImageUtils.loadPicassoCircle(this,userInfoObj.getHeadico(),headImage);
						usernameView.setText(UserPrefs.getInstance().getHxName());
						nicknameView.setText(TextUtils.isEmpty(UserPrefs.getInstance().getValue("nickname")) ? currentUser.getPhone() : currentUser
								.getNickname());

					}
					break;

				case 9:
					boolean isDo = data.getBooleanExtra("isDo", false);
					if (isDo) {
						// Requests password data with an empty egg id.
						requestPwdData(false, "");
					}
					break;
				// Comes from the prompt AdminForceControlReceiver launches for gt_type 5; the
				// pending timeout is dropped and the current robot is marked "3", drawn red.
				case 11://管理员强制控制返回

					cancelSendTimer();
					dismissProgressDialog();
					if(null != currentRobot) {currentRobot.setEggtype("3");}
					refreshRobots();

					break;

				case 12://管理员控制弹窗
					// Confirmation from showControlRequestDialog; only an explicit yes asks the
					// server for admin control.
					boolean isD = data.getBooleanExtra("isDo", false);
					if (isD) {
						requestAdminControl();
					}
					break;
				case 14://强制控制回复

					boolean isWantCancelForcedControl = data.getBooleanExtra("isDo", false);
					// Sends forced state "1" for the current robot, and only when one is set.
					if (isWantCancelForcedControl && currentRobot != null) {
						sendForcedState(true, "1");
					}
					break;
				// Launched by ControlInterruptReceiver for gt_type 10: the robot is shown asleep
				// with eggtype "4".
				case 15:
					cancelSendTimer();
					dismissProgressDialog();
					if(null != currentRobot) {

						currentRobot.setEggtype("4");
						currentRobot.setMsg("睡眠");
					}
					refreshRobots();

					break;
				// Launched by ControlInterruptReceiver for gt_type 11: the robot is shown idle
				// with eggtype "1".
				case 16:

					cancelSendTimer();
					dismissProgressDialog();
					if(null != currentRobot) {currentRobot.setEggtype("1");}

					refreshRobots();
					break;
				case 17://注销

					// Resets the flag so lists can load again, closes every screen, clears the
					// login key and starts LoginActivity as the only task.
					conflictShown = false;
					finishAllActivities();
					UserPrefs.getInstance().setLoginKey("");
					startActivity(new Intent(RobotsOldActivity.this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
					break;
				case 18:
					// Downloading needs latestVersion to be non-null here because its version path
					// becomes the download URL.
					boolean isUpdate = data.getBooleanExtra("isDo", false);
					if(isUpdate) {
						downloading = true;
						downloadUrl = latestVersion.getVersionpath();
						downloadUpdate();
					}
					break;

				case 19:
					//被拒绝后重新刷新列表
					loadRobotList(false);
					break;

				case 20:
					//被删除后重新刷新
					for (int i = 0; i < robots.size(); i++) {
						if (removedEggId.equals(robots.get(i).getEggid())) {
							robots.remove(i);
							refreshRobots();
							break;
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 跳转到二维码扫描界面
	 */
	public void toQRCod(View view) {
		startActivity(new Intent(this, CaptureActivity.class));
	}

	/**
	 * Can be called any number of times; both the timer and the task are dropped so
	 * scheduleSendTimer starts from nothing.
	 */
	final void cancelSendTimer(){
		LogUtils.error(tag, "cancelSendTimerTask");
		if (sendTimer != null) {
			sendTimer.cancel();
			sendTimer.purge();
			sendTimer = null;
		}
		if (sendTimerTask != null) {
			sendTimerTask.cancel();
			sendTimerTask = null;
		}
	}

	private void requestLatestVersion() {
		Map<String, String> param = new HashMap<>();
		// Asks for the latest version of type "8"; RobotsOldVersionCallback receives the reply.
		param.put("vtype", "8");
		postEncryptedMap(false, true, "eggversion", "getlatestversion",
				param, new RobotsOldVersionCallback(this));
	}

	/**
	 * Needs currentRobot to be set, since its egg id goes into the request.
	 */
	private void requestAdminControl() {

		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", currentRobot.getEggid());
		postEncryptedMap(true, true, "userctrlegg", "admctrlegg",
				param, new RobotsOldCallback(this));
	}

	final void scheduleSendTimer(){

		// Canceling first leaves both fields null, so both branches below always run and only one
		// timeout task is ever pending. The task fires once, 30000 ms later, on the Timer's
		// background thread.
		cancelSendTimer();
		LogUtils.error(tag, "mState---->" + controlResult + "<---");
		if (sendTimer == null) {
			sendTimer = new Timer();
		}
		if (sendTimerTask == null) {
			sendTimerTask = new PendingTextTimerTask(this);
			sendTimer.schedule(sendTimerTask, controlTimeoutMs);
		}
	}

	private void initViews() {

		selectedRobot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		firstBindAddress = getIntent().getStringExtra("addressFirstBind");
		// The conflict flag wins: when both extras are set, only the conflict prompt is shown.
		if (getIntent().getBooleanExtra("conflict", false) && !conflictShown) {
			showConflictDialog();
		} else if (getIntent().getBooleanExtra("account_removed", false) && !accountRemovedShown) {
			showAccountRemovedDialog();
		}
		drawerLayout = (DragLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDragListener(new DragLayoutEmptyListener(this));
		titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
		titleBar.setRightClick(new RobotsTitleClickListener(this));
		usernameView = (TextView) findViewById(R.id.tv_uname);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		addRobotLayout = (RelativeLayout) findViewById(R.id.rly_add_robot);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshButton.setOnClickListener(this);
		addRobotButton = (ImageView) findViewById(R.id.btn_add_robot);
		addRobotButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_datas);
		listView.setDividerHeight(0);
		robotAdapter = new RobotAdapter(this, R.layout.activity_robots_egg_item, robots);
		listView.setAdapter(robotAdapter);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(new RobotsOldItemClickListener(this));

		headImage = (ImageView) findViewById(R.id.iv_head);

		headImage.setOnClickListener(new RobotsOldClickListener(this));

		usernameView.setText(UserPrefs.getInstance().getHxName());
		// With a signed-in user, an empty stored nickname shows the phone number; without one, it
		// shows the stored user name, and a non-empty stored nickname shows an empty string.
		if(null != currentUser) {
			LogUtils.error(tag, "1111nickname--->"+ TextUtils.isEmpty(UserPrefs.getInstance().getValue("nickname"))+"---->" + UserPrefs.getInstance().getValue("nickname"));
			nicknameView.setText(TextUtils.isEmpty(UserPrefs.getInstance().getValue("nickname")) ? currentUser.getPhone() : currentUser
					.getNickname());
		}else {
			LogUtils.error(tag, "2222nickname--->"+TextUtils.isEmpty(UserPrefs.getInstance().getValue("nickname"))+"---->" + UserPrefs.getInstance().getValue("nickname"));
			nicknameView.setText(TextUtils.isEmpty(UserPrefs.getInstance().getValue("nickname")) ? UserPrefs.getInstance().getUserName() : "");
		}
		// Both requests are sent before the rest of the views are looked up; the list request
		// shows a progress indicator.
		requestLatestVersion();
		loadRobotList(true);
		blockLayout = (LinearLayout) findViewById(R.id.lly_block);

		// The block slides from 0 to this height along Y over 3000 ms and restarts without end;
		// the animation runs only from API 20 on.
		int animationHeight = StringUtils.getAnimationHeight(this);
		//动画的高度
		LogUtils.error(tag,"运动高度：" + animationHeight);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			float[] floats = {0, animationHeight};
			ObjectAnimator oa = ObjectAnimator.ofFloat(blockLayout, "translationY", floats);
			oa.setRepeatCount(ValueAnimator.INFINITE);
			AnimatorSet as = new AnimatorSet();
			as.setDuration(3000);
			as.play(oa);
			as.start();
			ObjectAnimator oa2 = ObjectAnimator.ofFloat(blockLayoutBottom, "translationY", floats);
			oa2.setRepeatCount(ValueAnimator.INFINITE);
			AnimatorSet as2 = new AnimatorSet();
			as2.setDuration(3000);
			as2.play(oa2);
			as2.start();
		}

		// Stored user JSON that fails to parse leaves user null, which falls back to the default
		// head image cropped to a circle.
		String userJson = UserPrefs.getInstance().getUserInfo();
		Gson gson = new Gson();
		NUserBean user = null;
		try{
			user = gson.fromJson(userJson, NUserBean.class);
		}catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if (null != currentUser && null != user) {
			LogUtils.error(tag, "头像地址==" + currentUser.getHeadico());
			// The head image and sex in the stored JSON replace those on currentUser before the
			// head is loaded.
			currentUser.setHeadico(user.getHeadico());
			ImageUtils.loadPicassoCircle(this, currentUser.getHeadico(), headImage);
			currentUser.setSex(user.getSex());
		} else {
			BitmapDrawable defDrawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.head_user);
			Bitmap defBitmap = defDrawable.getBitmap();
			headImage.setImageBitmap(ImageUtils.toCircleBitmap(defBitmap));
		}
	}

	/**
	 * Maps chat user name to nickname for every non-null robot; two robots with the same chat user
	 * name keep the later nickname.
	 */
	final void saveRobotNames(){
		Map<String,String> names = new HashMap<>();
		for (int i = 0; i < robots.size(); i++) {
			if (robots.get(i) != null) {
				names.put(robots.get(i).getHxusername(), robots.get(i).getNickname());
			}

		}
		saveMapToPrefs(RobotsOldActivity.this, shareRobotInfoName, names);
	}

	//转换名字
    public static void saveMapToPrefs(Context context,String namePreference, Map<String, String> map) {
        SharedPreferences sp = context.getSharedPreferences(namePreference, Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            jsonArray.put(entry);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(namePreference, jsonArray.toString());
        editor.commit();
    }

	//登出
	final void requestLogout(){
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postEncryptedMap(true, true, "userctrl", "userlogout",
				param, new RobotsOldRefreshCallback(this));
	}

	/**
	 * Releases control of currentRobot, which must be set; no progress indicator is shown.
	 */
	final void cancelControl(){
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", currentRobot.getEggid());
		postEncryptedMap(false, true, "userctrlegg", "cancelctl",
				param, new RobotVerifyListener(this));
	}


	/**
	 * Runs the download off the main thread; downloadUpdate must have set apkFile and the progress
	 * dialog first.
	 */
	public void startDownload() {
		new ApkDownloadThread().start();
	}

	/**
	 * 下载子线程
	 */
	public class ApkDownloadThread extends Thread {


		/**
		 * Sends what 1 only when more than zero bytes were written; a run that writes nothing
		 * sends no message, and any exception sends what 0.
		 */
		@Override
		public void run() {
			Message msg = new Message();
			try {
				if (downloadFile(RobotsOldActivity.this.downloadUrl, apkFile.toString()) > 0) {
					msg.what = 1;
					updateHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = 0;
				updateHandler.sendMessage(msg);
			}
		}

	}

	/**
	 * The APK path is built from the app name and version name, for example version name "2.1"
	 * gives "<app name>-V2.1.apk" under the EggRobot folder of external storage.
	 */
	public void downloadUpdate() {
		updateDir = new File(Environment.getExternalStorageDirectory() + "/EggRobot/");
		LogUtils.error(tag, "updateDir.exists()" + !updateDir.exists());
		if (!updateDir.exists()) {
			updateDir.mkdirs();
		}

		apkFile = new File(updateDir + "/" + getString(R.string.app_name_egg) + "-V" + latestVersion.getVersionname()
				+ ".apk");

		// Without storage permission an alert is shown and nothing is created or downloaded.
		if (!PermissionHelper.checkStoragePermission(this)) {
			showAlertDialog(getResources().getString(R.string.permission_hint_open_storage));
			return;
		}
		FileCreator.ensureFileExists(apkFile);

		// The dialog runs from 0 to 100 and cannot be dismissed, and it has to exist before the
		// thread starts because downloadFile updates it.
		upgradeProgressDialog = new ProgressDialog(RobotsOldActivity.this);
		upgradeProgressDialog.setMessage("蛋壳当家升级中···");
		upgradeProgressDialog.setCanceledOnTouchOutside(false);
		upgradeProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		upgradeProgressDialog.setProgress(0);
		upgradeProgressDialog.setMax(100);
		upgradeProgressDialog.setCancelable(false);
		upgradeProgressDialog.show();

		startDownload();
	}


	private void requestControl(boolean hasDialog){

		// Without a network only a toast is shown and no request is sent.
		if(!WifiUtils.isNetworkAvailable(RobotsOldActivity.this)){
			showToastMessage(getString(R.string.robot_net_connection));
			return;
		}
		// A progress dialog is shown here in addition to whatever the hasDialog flag asks
		// postEncryptedMap to show.
		showProgressDialog();
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", currentRobot.getEggid());
		postEncryptedMap(hasDialog,false, "userctrlegg", "newapplyctl",
				param, new RobotCtrolCallback(this));
	}

	/**
	 * 	//查询控制
	 */
	final void queryControl(boolean hasProgress){
		// Queries the control state of currentRobot; RobotControlCallback2 handles the reply.
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", currentRobot.getEggid());
		postEncryptedMap(hasProgress, true, "userctrlegg", "queryctrlegg",
				param, new RobotControlCallback2(this));
	}

	//向蛋壳发送控制校验消息
	final void sendControlVerify(String code){
		// The time is recorded even when the message below is not sent, which starts the 30-second
		// reply window.
		lastControlRequestTime = System.currentTimeMillis();
		String permissionType;
		// An admin row (roleid "0") always sends permission type "2"; other rows send their own
		// permission_type.
		if ("0".equals(robots.get(selectedIndex).getRoleid())) {
			permissionType = "2";
		} else {
			permissionType = robots.get(selectedIndex).getPermission_type();
		}
		LogUtils.error(tag, "permission_type---->" + permissionType);
		if (currentUser != null && currentRobot != null) {
			// The payload is "<phone>-<code>-<permission type>-1", for example code "42" from an
			// admin row gives "<phone>-42-2-1"; it goes to the robot's chat user name only when
			// both the user and currentRobot are set.
			MessageSender.sendOrderMessage("robot_verify_ctrol",
					currentUser.getPhone() + "-" + code + "-" + permissionType + "-1", currentRobot.getHxusername());
		}
	}

	void loadRobotList(boolean hasProgress) {
		// No request while the conflict prompt is pending; case 17 resets the flag.
		if(conflictShown){
			return;
		}

		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		// Only the parameter keys are logged, not the login key.
		LogUtils.error(tag, "param==" + param.keySet());

		postEncryptedMap(hasProgress, true, "userctrlegg", "getbindegglist",
				param, new RobotsOldResultCallback(this));
	}


	final void requestPwdData(boolean hasDialog, String eggId){
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", eggId);
		// The egg id goes both into the request and to the callback, so the reply can be tied to
		// the robot it was for.
		postEncryptedMap(hasDialog, true, "userctrlegg", "getpwddata",
				param, new RobotsOldPasswordCallback(this, eggId));
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// Empties the list before reloading without a progress indicator, so the header spinner is
		// the only feedback.
		if (robots != null) {
			robots.clear();

		}
		loadRobotList(false);
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Runs RobotsRefreshTask on the main thread 200 ms later.
		delayHandler.postDelayed(new RobotsRefreshTask(this), 200);
	}

	//下载指定文件，返回写入的字节数
	public long downloadFile(String url, String outFileName)
			throws Exception {
		// Returns the number of bytes written; an empty URL, or an empty output name after
		// connecting, returns 0.
		long totalRead = 0;
		if (!TextUtils.isEmpty(url)) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				long contentLength = connection.getContentLength();
				// Only a 404 status is turned into an exception here.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					throw new Exception("fail!");
				}
				InputStream inputStream = connection.getInputStream();
				try {
					if (!TextUtils.isEmpty(outFileName)) {
						FileOutputStream fileOutputStream = new FileOutputStream(outFileName, false);
						try {
							byte[] buffer = new byte[1024];
							int progress = 0;
							int read;
							while ((read = inputStream.read(buffer)) != -1) {
								fileOutputStream.write(buffer, 0, read);
								totalRead += read;
								//每增加3%更新一次进度
								if (progress == 0 || 100L * totalRead / contentLength - 3 >= progress) {
									progress += 3;
									LogUtils.error(tag, "进度为==" + progress);
									upgradeProgressDialog.setProgress(progress);
								}
							}
						} finally {
							fileOutputStream.close();
						}
						return totalRead;
					}
				} finally {
					inputStream.close();
				}
			} finally {
				connection.disconnect();
			}
		}
		return totalRead;
	}

	@Override
	protected void onPermissionReceived() {
		//权限变更
		String dkId = UserPrefs.getInstance().getValue("permission_change_dkid");
		// Returns before any redraw when no changed egg id is stored.
		if (TextUtils.isEmpty(dkId)) {
			return;
		}
		for (int i = 0; i < robots.size(); i++) {
			if (dkId.equals(robots.get(i).getEggid())) {
				// The matching robot becomes role "0", which shows the role marker in the adapter.
				robots.get(i).setRoleid("0");
				break;
			}
		}
		refreshRobots();
	}

	void showControlRequestDialog(String nickname) {
		// Launched with request code 12; confirming it in onActivityResult asks for admin control.
		PromptDialogActivity.launchSingle(RobotsOldActivity.this, "您要控制该蛋壳吗？" , "用户" + nickname + "正在控制", 12);
	}

	//管理员强制控制广播接收者
	class AdminForceControlReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// gt_type 5 launches the forced-control prompt with code 11, gt_type 7 stores the
			// deleted egg id and launches code 20; other types are ignored.
			if (intent.getAction().equals("robot_admin_force_control_gt")) {
				if ("5".equals(intent.getStringExtra("gt_type"))) {
					PromptDialogActivity.launch(RobotsOldActivity.this, "管理员已经强制控制了该蛋壳", "", false, 11);
				}else if ("7".equals(intent.getStringExtra("gt_type"))) {
					//管理员删除了蛋壳
					removedEggId = intent.getStringExtra("gt_data");
					LogUtils.error(tag, "广播接收者里的id==" + removedEggId);
					PromptDialogActivity.launch(RobotsOldActivity.this, intent.getStringExtra("gt_msg"), "", false, 20);
				}
			}
		}
	}

	/**
	 * State "1" is sent after a confirmed code 14, and "4" by VerifyControlReceiver when an admin
	 * gets a sleeping reply.
	 */
	private void sendForcedState(boolean hasProgress,String state) {
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", UserPrefs.getInstance().getLoginKey());
		param.put("eggid", currentRobot.getEggid());
		param.put("state", state);
		postEncryptedMap(hasProgress, true, "userctrlegg", "forcedState",
				param, new WakeCallback(this));
	}

	void sendQrCodeControl(boolean hasProgress, String loginKey,String title) {
		// The login key is logged only as "***" or an empty string.
		LogUtils.error(tag, "传入的json---->" + (TextUtils.isEmpty(loginKey) ? "" : "***"));
		Map<String, String> param = new HashMap<>();
		param.put("loginkey", loginKey);
		postEncryptedMap(hasProgress, true, "userctrlegg", "qrcode",
				param, new QrLoginCallback(this,title));
	}

	//用户登录广播接收者
	class UserLoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A login broadcast reloads the list without a progress indicator and shows a toast.
			if (intent.getAction().equals("robot_user_login")) {
				String userJson = intent.getStringExtra("robot_login");
				LogUtils.error(tag, "robot_login---->" + userJson);
				loadRobotList(false);
				showToastMessage("您可以使用蛋壳啦~~");
			}
		}
	}

	//控制权被中断广播接收者
	class ControlInterruptReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, final Intent intent) {
			if (intent.getAction().equals("robot_user_bln_or_break_control")) {
				LogUtils.error(tag, "收到中断控制权");
				String msgBlnOrBreak = intent.getStringExtra("msg_bln_or_break");
				String gtType = intent.getStringExtra("gt_type");
				// gt_type 10 launches code 15 (asleep) and 11 launches code 16 (idle); other types
				// are ignored.
				if ("10".equals(gtType)) {
					PromptDialogActivity.launch(RobotsOldActivity.this, "温馨提示", msgBlnOrBreak, false, 15);
				}else if ("11".equals(gtType)) {
					PromptDialogActivity.launch(RobotsOldActivity.this, "温馨提示", msgBlnOrBreak, false, 16);
				}
			}
		}
	}

	//验证蛋壳控制权限
	class VerifyControlReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			// The content is dash-separated: result, message, an optional charging state and an
			// optional flag string. At least two fields are needed because the second one is read
			// unconditionally.
			if ("robot_verify_ctrol".equals(intent.getAction())) {
				verifyContent = intent.getStringExtra("content");
				LogUtils.error(tag, "蛋壳控制反应==" + verifyContent);
				String[] controlBack = verifyContent.split("-");
				LogUtils.error(tag, "长度==" + controlBack.length);
				String msg = "";
				controlResult = controlBack[0];
				msg = controlBack[1];
				String message = "";//提示语
				// The charging text is shown only for result "1" while control is held and within
				// 30000 ms of the verify message; states other than "0" to "3" give no text.
				if (controlBack.length > 2) {
					String robotState = controlBack[2];
					if (!TextUtils.isEmpty(robotState)) {
						switch (robotState) {
							case "0"://未充电
								message = "蛋壳未充电";
								break;
							case "1"://充电桩充电中
								message = "蛋壳充电桩充电中~~~";
								break;
							case "2"://线充充电中
								message = "蛋壳线充充电中~~~";
								break;
							case "3"://充电完成
								message = "充电完成";
								break;
						}
					}
					if (!TextUtils.isEmpty(message) && "1".equals(controlResult) && hasControl) {
						if ((System.currentTimeMillis() - lastControlRequestTime) < controlTimeoutMs) {
							showToastMessage(message);
						}
					}
				}

				if (controlBack.length > 3) {
					String flag = controlBack[3];
					if (!TextUtils.isEmpty(flag)) {
						// Flags are taken only from a string longer than three characters, for
						// example "1101" sets the four flags to 1, 1, 0, 1; a three-character
						// string leaves them unchanged.
						if (flag.length() > 3) {
							controlFlagOne = flag.charAt(0) + "";
							controlFlagTwo = flag.charAt(1) + "";
							controlFlagThree = flag.charAt(2) + "";
							controlFlagFour = flag.charAt(3) + "";
						}
					}
				}

				// Every path after this dismisses the dialog, either on the early return or at the
				// end.
				showProgressDialog();
				if (!TextUtils.isEmpty(controlResult)) {

					// A reply arrived, so the 30-second timeout task is no longer needed.
					cancelSendTimer();
					if ("1".equals(controlResult)) {
						LogUtils.error(tag, "isGetControl------>" + hasControl);
						LogUtils.error(tag, "时间差---->" + (System.currentTimeMillis() - lastControlRequestTime));
						// A "1" that arrives after control was given up, or 30000 ms or more after
						// the request (for example 31000 ms), releases control again and flips
						// hasControl instead of opening the robot.
						if (!hasControl || (System.currentTimeMillis() - lastControlRequestTime) >= controlTimeoutMs) {
							dismissProgressDialog();
							cancelControl();
							hasControl = !hasControl;
							LogUtils.error(tag, "收到后isGetControl----->" + hasControl);
							return;
						}

						// The received intent is reused, with its action cleared and target
						// changed, so its extras travel to the detail screen; code 5 brings the
						// changes back.
						intent.setAction("");
						intent.setClass(RobotsOldActivity.this, NRobotDetailActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
						LogUtils.error(tag, "点击传的数据==" + robots.get(selectedIndex));
						intent.putExtra("robot_obj", robots.get(selectedIndex));
						startActivityForResult(intent, 5);

                        //获取蛋壳电量
                        MessageSender.sendOrderMessage("robot_order_electricity_info", "electricity", robots.get(selectedIndex).getHxusername());
					} else if ("4".equals(controlResult)) {
						LogUtils.error(tag, "拒绝控制isGetControl----->" + hasControl);
						// While control is held, a refusal releases it and launches code 19, which
						// reloads the list; otherwise the refusal only flips hasControl back.
						if(hasControl) {
							cancelControl();
							PromptDialogActivity.launch(RobotsOldActivity.this, TextUtils.isEmpty(msg) ? "对不起，对方拒绝控制" : msg, "", false, 19);
						}else{
							hasControl = !hasControl;
						}
					} else if ("3".equals(controlResult)) {
						// Only an admin of the current robot sends forced state "4"; every user
						// then sees the prompt with code 19.
						if(null != currentRobot && "0".equals(currentRobot.getRoleid())) {

							sendForcedState(false,"4");
						}
						PromptDialogActivity.launch(RobotsOldActivity.this, TextUtils.isEmpty(msg) ? "对不起,蛋壳正在睡眠" : msg, "", false, 19);

					} else {//失败
						showToastMessage(TextUtils.isEmpty(msg) ? "控制失败" : msg);
					}
					// Cleared so the next reply is read fresh; an empty result skips this whole
					// block.
					controlResult = "";
				}
				dismissProgressDialog();
			}
		}
	}

	/**
	 * 处理新的启动意图中的冲突和账号移除标志
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Same order as initViews: the conflict flag wins over account removal, and each prompt is
		// shown once until its flag is reset.
		if (intent.getBooleanExtra("conflict", false) && !conflictShown) {
			conflictFlag = true;
			showConflictDialog();
		} else if (intent.getBooleanExtra("account_removed", false) && !accountRemovedShown) {
			showAccountRemovedDialog();
		}
	}

	/**
	 * 拦截返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode== KeyEvent.KEYCODE_BACK)
		{
			// Back moves the whole task to the background instead of finishing, so the receivers
			// and the service stay alive.
			moveTaskToBack(true);
			return true;
		}


		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_robots);

		// setContentView must run before initViews, which looks views up by id.
		PermissionHelper.requestCameraPermission(this);

		initViews();

		// The receivers are registered after initViews, so the adapter and list already exist when
		// the first broadcast arrives.
		adminForceReceiver = new AdminForceControlReceiver();
		IntentFilter adminForce = new IntentFilter("robot_admin_force_control_gt");
		registerAppReceiver(adminForceReceiver, adminForce);
		verifyControlReceiver = new VerifyControlReceiver();
		IntentFilter verifyControl = new IntentFilter("robot_verify_ctrol");
		registerAppReceiver(verifyControlReceiver, verifyControl);
		controlInterruptReceiver = new ControlInterruptReceiver();
		IntentFilter controlInterrupt = new IntentFilter("robot_user_bln_or_break_control");
		registerAppReceiver(controlInterruptReceiver, controlInterrupt);
		userLoginReceiver = new UserLoginReceiver();
		IntentFilter userLogin = new IntentFilter("robot_user_login");
		registerAppReceiver(userLoginReceiver, userLogin);

		// The daemon service is tied to this activity and stopped in onDestroy.
		daemonIntent = new Intent(RobotsOldActivity.this, DaemonService.class);
		startService(daemonIntent);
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

	/**
	 * 关闭时停止服务和反注册广播
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All four receivers registered in onCreate are unregistered here; unregistering one that
		// was never registered would throw IllegalArgumentException.
		dismissProgressDialog();
		unregisterReceiver(adminForceReceiver);
		unregisterReceiver(verifyControlReceiver);
		unregisterReceiver(controlInterruptReceiver);
		unregisterReceiver(userLoginReceiver);
		if (daemonIntent != null) {
			// Nulled after stopping so the service is not stopped twice.
			stopService(daemonIntent);
			daemonIntent = null;
		}
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Reapplied on every resume, so the title bar alpha goes back to 255 whenever the activity
		// returns to the front.
		titleBar.setBackgroundAlpha(255);
	}


}
