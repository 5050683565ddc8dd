/*
 * Runs a full-screen video call with a peer named by the launching intent, using the Hyphenate
 * call manager, and pairs it with a question-and-answer panel driven by a three-level category
 * picker. onCreate binds the views in initMonitorViews, which also builds a fixed category tree
 * and requests server data, then starts or answers the call in initCall. Most call steps are
 * handed to the inherited callHandler as numbered messages or delayed runnables. Buttons send
 * order messages to the peer through MessageSender. The panel reads and submits replies through
 * postRequest, keeping the selection in three index fields and the reply state in mainId and
 * detailIds. A broadcast receiver registered during setup ends the call and finishes the activity,
 * and onDestroy releases it along with the video renderers.
 */
package com.teldelio.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.InitiationCataBean;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.domain.InitiationQABean;
import com.teldelio.user.sys.ScreenRecordService;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.ControlMoveView;
import com.teldelio.user.widget.MyChronometer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields used but not declared here, such as callHandler, audioManager, soundPool, ringtone,
 * peerName and the two surface views, are inherited from CallActivity. Clicks and checkbox changes
 * from every bound control come back to this class's onClick and onCheckedChanged, which dispatch
 * on the view id.
 */
public class InitiationActivity extends CallActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	static String TAG = "InitiationActivity";

	/**
	 * Preference key whose stored text showSayAllScenePopup uses to prefill the popup's edit box.
	 */
	static String sayAllSceneKey = "robot_say_allscene";

	RelativeLayout localVideoLayout;
	private ImageView mtSwitchImage; //静音/话筒
	private ImageView oppositeHangUpImage;
	private Button localHangUpButton; //挂断
	private Button localAnswerButton; //接听
	/**
	 * Read in onConfigurationChanged: the say-all-scene button is shown in landscape only while
	 * this is true.
	 */
	boolean accepted;
	private boolean isMuteState;
	boolean speakerOn;
	/**
	 * Set to true by each of the three hang-up cases in onClick.
	 */
	boolean hungUp = false;

	boolean answerPressed;
	RelativeLayout monitorMenusLayout;
	private LinearLayout monitorInputLayout;
	private LinearLayout oppositeVideoLayout;
	ImageView monitorBackImage;

	EMVideoCallHelper videoCallHelper;
	/**
	 * While true, both the hang-up clicks and onDestroy stop the video recording through
	 * videoCallHelper before tearing down.
	 */
	boolean recording = false;
	TextView monitorNickText;
	TextView monitorCallStateText;
	MyChronometer monitorChronometer;
	ControlMoveView controlMoveView;
	private RelativeLayout monitorBackLayout;
	private Button videoSwitchButton;
	private Button voiceSwitchButton;

	LinearLayout monitorHeadMoveLayout;

	Button sayAllSceneButton;

	CheckBox normalCheckBox;
	private CheckBox landscapeCheckBox;
	Button normalButton;
	private EditText searchEdit;
	private ImageView stopMusicImage;
	private ImageView headUpImage;
	private ImageView headDownImage;

	PopupWindow sayAllScenePopup = null;
	private String extraMessage = "";

	private LinearLayout catalogueBlankLayout;
	LinearLayout catalogueLayout;
	LinearLayout historyLayout;
	GridView firstLevelGrid;
	GridView secondLevelGrid;
	GridView thirdLevelGrid;
	private Button catalogueButton;
	private Button choseButton;
	private Button historyButton;
	private TextView leafNodeText;
	private TextView choseIntroText;
	TextView robotQaSayText;
	private ProgressBar leafNodeProgress;
	private LinearLayout qaMenusLayout;

	/**
	 * levelOneList is the root of the category tree; levelTwoList and levelThreeList are
	 * reassigned to the child lists of the selected nodes, and emptyList is the fallback when a
	 * node has no usable children. The three indexes select a position in each level and must stay
	 * inside those lists, because refreshLevels and loadCurrentReply call get with them.
	 */
	List<InitiationCataBean> levelOneList = new ArrayList<>();
	List<InitiationCataBean> levelTwoList = new ArrayList<>();
	List<InitiationCataBean> levelThreeList = new ArrayList<>();
	List<InitiationCataBean> emptyList = new ArrayList<>();
	CataGridAdapter firstLevelAdapter;
	CataGridAdapter secondLevelAdapter;
	CataGridAdapter thirdLevelAdapter;
	int levelOneIndex = 0;
	int levelTwoIndex = 0;
	int levelThreeIndex = 0;

	/**
	 * Stream passed to soundPool.stop when the user hangs up from either monitor hang-up control.
	 */
	int outgoingStreamId;

	private ListView historyListView;
	private HistoryAdapter historyAdapter;
	/**
	 * Replaced wholesale by showHistoryList rather than filled in place.
	 */
	List<InitiationInfoBean> historyItems = new ArrayList();

	/**
	 * mainId is taken from the reply shown in showReplyInfo, which also clears detailIds.
	 * submitReply sends both to the server.
	 */
	private String mainId = "";
	List<String> detailIds = new ArrayList();

	/**
	 * Recomputes the second and third levels from the current indexes and pushes all three lists
	 * and selections into their adapters. Example with the data from loadCataData: indexes 0,0,0
	 * give the 5 children of the first node and then that node's first child's 7 children. With
	 * levelOneIndex 1 the node's list is emptyList, so both lower levels become emptyList. The
	 * selected first-level node must have a non-null child list, since its size is read without a
	 * null check.
	 */
	final void refreshLevels() {
		// The size is compared with levelTwoIndex, so a child list no longer than the current
		// second-level position falls back to emptyList. For example, index 5 against a list of 5
		// gives emptyList.
		if(levelOneList.get(levelOneIndex).getNextLevel().size() > levelTwoIndex){
			levelTwoList = levelOneList.get(levelOneIndex).getNextLevel();
		} else {
			levelTwoList = emptyList;
		}
		// The third level is shown only if the second level has entries and the selected
		// second-level item has a non-null child list. The size test here is against
		// levelThreeIndex.
		if(levelTwoList.size() > 0 && levelTwoList.get(levelTwoIndex).getNextLevel() != null && levelTwoList.get(levelTwoIndex).getNextLevel().size() > levelThreeIndex){
			levelThreeList = levelTwoList.get(levelTwoIndex).getNextLevel();
		}else {
			levelThreeList = emptyList;
		}
		firstLevelAdapter.refreshSelection(levelOneList,levelOneIndex);
		secondLevelAdapter.refreshSelection(levelTwoList,levelTwoIndex);
		thirdLevelAdapter.refreshSelection(levelThreeList,levelThreeIndex);
	}


	/**
	 * On API 19 and above, a raw flag value is applied to the decor view. Between 12 and 18,
	 * the hide-navigation flag is passed as the visibility flags.
	 */
	protected void hideBottomUiMenu() {
		LogUtils.error("TGA", "hideBottomUIMenu------>"+Build.VERSION.SDK_INT);
		// On API 11 and below neither branch runs, so the system bars are left as they are.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}else if (Build.VERSION.SDK_INT >= 19) {
			//for new api versions.
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(4102);
		}
	}



	/**
	 * Binds every monitor control to this activity's listeners and reads the call extras into the
	 * inherited fields. It registers the close receiver and builds the catalogue last. It must run
	 * before initCall, which reads isIncoming, monitorCallStateText and both surface views set
	 * here.
	 */
	private void initMonitorViews() {
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		hideBottomUiMenu();

		// 对方视频
		remoteSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_monitor_surface);
		// Tapping the remote video shows the menu overlay, and tapping the overlay itself
		// (rly_monitor_menus) hides it again in onClick.
		remoteSurfaceView.setOnClickListener(this);
		// 本地视频
		localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_monitor_surface);

		monitorNickText = (TextView) findViewById(R.id.tv_monitor_nick);
		monitorCallStateText = (TextView) findViewById(R.id.tv_monitor_call_state);
		monitorChronometer = (MyChronometer) findViewById(R.id.monitor_chronometer);
		controlMoveView = (ControlMoveView) findViewById(R.id.control_move);
		oppositeVideoLayout = (LinearLayout) findViewById(R.id.rly_monitor_video_bd);
		localVideoLayout = (RelativeLayout) findViewById(R.id.rly_monitor_video_ld);
		monitorInputLayout = (LinearLayout) findViewById(R.id.rly_monitor_input);
		monitorMenusLayout = (RelativeLayout) findViewById(R.id.rly_monitor_menus);
		monitorMenusLayout.setOnClickListener(this);
		monitorBackLayout = (RelativeLayout) findViewById(R.id.lly_monitor_back);
		monitorBackLayout.setOnClickListener(this);
		monitorHeadMoveLayout = (LinearLayout) findViewById(R.id.lly_monitor_head_move);

		videoSwitchButton = (Button) findViewById(R.id.btn_monitor_video_switch);
		videoSwitchButton.setOnClickListener(this);
		voiceSwitchButton = (Button) findViewById(R.id.btn_monitor_voice_switch);
		voiceSwitchButton.setOnClickListener(this);
		mtSwitchImage = (ImageView) findViewById(R.id.btn_monitor_mt_switch);
		LogUtils.error(TAG, "初始化控件");
		LogUtils.error(TAG, "声音按钮的选中状态=="+mtSwitchImage.isSelected());
		mtSwitchImage.setOnClickListener(this);
		monitorBackImage = (ImageView) findViewById(R.id.iv_monitor_back);
		monitorBackImage.setOnClickListener(this);
		stopMusicImage = (ImageView) findViewById(R.id.iv_stop_music);
		stopMusicImage.setOnClickListener(this);

		oppositeHangUpImage = (ImageView) findViewById(R.id.btn_monitor_bd_gd);
		oppositeHangUpImage.setOnClickListener(this);

		localHangUpButton = (Button) findViewById(R.id.btn_monitor_ld_gd);
		localHangUpButton.setOnClickListener(this);
		localAnswerButton = (Button) findViewById(R.id.btn_monitor_ld_jt);
		localAnswerButton.setOnClickListener(this);
		normalButton = (Button) findViewById(R.id.btn_normal);
		normalButton.setOnClickListener(this);

		sayAllSceneButton = (Button) findViewById(R.id.btn_say_allscene);
		normalCheckBox = (CheckBox) findViewById(R.id.cb_switch_normal);
		normalCheckBox.setOnCheckedChangeListener(this);
		landscapeCheckBox = (CheckBox) findViewById(R.id.cb_monitor_lands);
		landscapeCheckBox.setOnCheckedChangeListener(this);

		headUpImage = (ImageView) findViewById(R.id.iv_monitor_headup);
		headUpImage.setOnClickListener(this);
		headDownImage = (ImageView) findViewById(R.id.iv_monitor_headdown);
		headDownImage.setOnClickListener(this);

		// A value of 20 or more hides the two volume buttons, which send orderVolumeUp and
		// orderVolumeDown. A null or empty value keeps them visible. A non-empty value that is not
		// an integer makes parseInt throw.
		if(!TextUtils.isEmpty(NRobotDetailActivity.lastState) && Integer.parseInt(NRobotDetailActivity.lastState) >= 20){
			headUpImage.setVisibility(View.INVISIBLE);
			headDownImage.setVisibility(View.INVISIBLE);
		} else {
			headUpImage.setVisibility(View.VISIBLE);
			headDownImage.setVisibility(View.VISIBLE);
		}

		// A new random id is generated each time the views are set up.
		messageId = UUID.randomUUID().toString();

		// A missing extra defaults to false, so the activity then takes the outgoing-call path in
		// initCall.
		isIncoming = getIntent().getBooleanExtra("isComingCall", false);
		peerName = getIntent().getStringExtra("username");
		nickname = getIntent().getStringExtra("nickname");
		monitorNickText.setText(nickname);

		// 显示本地图像的反馈回调
		localSurfaceView.setZOrderMediaOverlay(true);
		localSurfaceView.setZOrderOnTop(true);

		// Kept in a field so onDestroy can unregister this same instance.
		closeReceiver = new CloseReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.teldelio.robot.ui_close");
		// Not exported: only the app's relay of the robot's messages reaches it, no other app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(closeReceiver, filter);
		}

		controlMoveView.setMoveListener(new RobotOrderContentListener(InitiationActivity.this));

		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(InitiationActivity.this));
		catalogueButton = (Button) findViewById(R.id.btn_catalogue);
		catalogueButton.setOnClickListener(this);
		catalogueLayout = (LinearLayout) findViewById(R.id.lly_catalogue);
		catalogueLayout.setOnClickListener(this);
		// Hidden until btn_catalogue is tapped; tapping the blank area beside it
		// (lly_catalogue_blank) hides it again.
		catalogueLayout.setVisibility(View.GONE);
		catalogueBlankLayout = (LinearLayout) findViewById(R.id.lly_catalogue_blank);
		catalogueBlankLayout.setOnClickListener(this);

		// Runs after peerName is read above, because initCatalogueViews ends with a server request
		// that sends peerName as eggid.
		initCatalogueViews();
	}

	/**
	 * 设置数据
	 */
	private void initCatalogueViews() {
		loadCataData();
		firstLevelAdapter = new CataGridAdapter(InitiationActivity.this,R.layout.item_gv_inition_cata,levelOneList);
		secondLevelAdapter = new CataGridAdapter(InitiationActivity.this,R.layout.item_gv_inition_cata,levelTwoList);
		thirdLevelAdapter = new CataGridAdapter(InitiationActivity.this,R.layout.item_gv_inition_cata,levelThreeList);
		firstLevelGrid = (GridView) findViewById(R.id.gv_level_first);
		firstLevelGrid.setAdapter(firstLevelAdapter);
		secondLevelGrid = (GridView) findViewById(R.id.gv_level_second);
		secondLevelGrid.setAdapter(secondLevelAdapter);
		thirdLevelGrid = (GridView) findViewById(R.id.gv_level_third);
		thirdLevelGrid.setAdapter(thirdLevelAdapter);
		firstLevelGrid.setOnItemClickListener(new InitiationItemClickListener3(this));
		secondLevelGrid.setOnItemClickListener(new InitiationItemClickListener4(this));
		thirdLevelGrid.setOnItemClickListener(new ItemClickListener(this));
		choseButton = (Button) findViewById(R.id.btn_chose);
		choseButton.setOnClickListener(this);
		historyButton = (Button) findViewById(R.id.btn_history);
		historyButton.setOnClickListener(this);
		choseIntroText = (TextView) findViewById(R.id.tv_chose_intro);
		robotQaSayText = (TextView) findViewById(R.id.tv_robot_qa_say);
		leafNodeText = (TextView) findViewById(R.id.tv_leaf_node);
		leafNodeProgress = (ProgressBar)findViewById(R.id.pb_leaf_node);
		qaMenusLayout = (LinearLayout) findViewById(R.id.lly_qa_menus);

		historyLayout = (LinearLayout) findViewById(R.id.lly_his_show);
		historyListView = (ListView) findViewById(R.id.lv_his_cata);
		historyAdapter = new HistoryAdapter(InitiationActivity.this,R.layout.item_his_inition_cata,historyItems);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new InitiationItemClickListener(InitiationActivity.this));

		leafNodeProgress.setMax(0);
		leafNodeProgress.setProgress(0);
		leafNodeText.setText("0 / 0");
		robotQaSayText.setText("蛋壳说的话");
		qaMenusLayout.removeAllViews();

		// Passes true through as postRequest's first argument; InitiationDataCallback handles the
		// response.
		loadClassificationInfo(true);
		historyLayout.setVisibility(View.GONE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PERMISSION_REQUEST_CODE && resultCode == RESULT_OK) {
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(this, ScreenRecordService.class);
				intent.putExtra("code", resultCode);
				intent.putExtra("data", data);
				intent.putExtra("audio", true);
				intent.putExtra("width", screenWidth);
				intent.putExtra("height", screenHeight);
				intent.putExtra("density", screenDensity);
				intent.putExtra("quality", true);
				startService(intent);
				screenRecording = !screenRecording;
				goHome();
				LogUtils.error(TAG, "Started screen recording");
			} else {
				Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
				LogUtils.error(TAG, "User cancelled");
			}
		}
	}

	
	@Override
	public void onBackPressed() {
		callDuration = monitorChronometer.getText().toString();
		super.onBackPressed();
	}


	/**
	 * Holds the microphone icon's selected state at the moment a headset was plugged in while the
	 * speakerphone was on, so unplugging can restore it.
	 */
	private boolean speakerWasOnFlag = false;
	/**
	 * 耳机插入事件回调
	 */
	@Override
	protected void onHeadsetPlugged() {
		LogUtils.error(TAG, "耳机插入子类");
		if(audioManager.isSpeakerphoneOn()) {
			onBluetoothConnected();
			speakerWasOnFlag = mtSwitchImage.isSelected();
			mtSwitchImage.setSelected(false);
		}
		mtSwitchImage.setEnabled(false);
	}

	/**
	 * 耳机拔出事件
	 */
	@Override
	protected void onHeadsetUnplugged() {
		LogUtils.error(TAG, "耳机拔出子类");
		mtSwitchImage.setEnabled(true);

		// Restores the speaker only if it was on when the headset connected. speakerWasOnFlag is
		// then reset.
		if (speakerWasOnFlag) {
			enableSpeakerphone();
			mtSwitchImage.setSelected(speakerWasOnFlag);
			speakerWasOnFlag = false;
		}
	}

	/**
	 * 注册通话状态监听
	 */
	void registerCallStateListener() {
		callStateListener = new InitiationCallStateListener(this);
		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
	}

	/**
	 * 处理网络波动的情况
	 */
	protected void handleNetworkDisconnected() {
		LogUtils.error(TAG,"---dealNetWorkDisconnected---");
		callHandler.postDelayed(new NetworkDisconnectCheckRunnable2(this), 5000);
	}

	void unregisterCallStateListener() {
		EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
	}

	/**
	 * The new speaker state is the opposite of the icon's selection. Turning it on calls
	 * enableSpeakerphone. Turning it off sets the system, voice-call and DTMF stream volumes to 0
	 * and routes through onBluetoothConnected. Example: a selected icon gives speakerOn false, the
	 * volumes go to 0, and the icon ends deselected.
	 */
	public void toggleSpeaker() {
		speakerOn = !mtSwitchImage.isSelected();

		if (speakerOn) {
			enableSpeakerphone();
			LogUtils.error(TAG, "打开扬声器");
		} else {
			AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audiomanage.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
			audiomanage.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
			audiomanage.setStreamVolume(AudioManager.STREAM_DTMF, 0, 0);

			onBluetoothConnected();
			LogUtils.error(TAG,"关闭扬声器");
		}
		mtSwitchImage.setSelected(speakerOn);
	}

	/**
	 * Used only in normal mode, where a selected icon means muted. After switchToNormalMode leaves
	 * the icon selected with the mic muted, the first tap unmutes it.
	 */
	public void toggleMicrophone() {
		isMuteState = !mtSwitchImage.isSelected();
		mtSwitchImage.setSelected(isMuteState);

		audioManager.setMicrophoneMute(isMuteState);
	}

	/**
	 * The file name comes from the external storage directory plus the locale's default date-time
	 * text. The picture is requested from the call manager's video helper, and ImageSavedRunnable
	 * is then posted to the UI thread with the same path.
	 */
	public void takeScreenshot() {
		DateFormat format = DateFormat.getDateTimeInstance();
		Date date = new Date();
		String imagePath = Environment.getExternalStorageDirectory() + "/take_" + format.format(date) + ".jpg";
		EMClient.getInstance().callManager().getVideoCallHelper().takePicture(imagePath);

		runOnUiThread(new ImageSavedRunnable(this,imagePath));
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_chose:
				// Hides the keyboard, then requests the reply for the current three-level
				// selection with isShow true.
				hideKeyboard();
				loadCurrentReply(true);
				break;
			case R.id.btn_history:
				hideKeyboard();
				showHistory();
				break;
			case R.id.opposite_monitor_surface:
				monitorMenusLayout.setVisibility(View.VISIBLE);
				oppositeVideoLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.rly_monitor_menus:
				monitorMenusLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_catalogue:
				catalogueLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.lly_catalogue_blank:
				catalogueLayout.setVisibility(View.GONE);
				break;
			// Back arrow and back area share one hang-up path. soundPool is only created for
			// outgoing calls in initCall, hence the null check. The chronometer is stopped and any
			// recording ended. The handler gets message 4, the peer gets a servo order built with
			// 0, and the call record is saved.
			case R.id.iv_monitor_back:
			case R.id.lly_monitor_back:
				if(soundPool != null){
					soundPool.stop(outgoingStreamId);
				}
				monitorChronometer.stop();
				//hangup
				hungUp = true;
				monitorCallStateText.setText(getResources().getString(R.string.hanging_up_monitor));
				if(recording){
					videoCallHelper.stopVideoRecord();
				}

				callHandler.sendEmptyMessage(4);

				MessageSender.sendOrderMessage("robot_order_content", NOrderUtils.getInstance().buildServoCommand(0), peerName);

				saveCallRecord();
				break;
			// Same steps as the back hang-up above.
			case R.id.btn_monitor_bd_gd:

				if(soundPool != null){
					soundPool.stop(outgoingStreamId);
				}
				monitorChronometer.stop();
				//hangup
				hungUp = true;
				monitorCallStateText.setText(getResources().getString(R.string.hanging_up_monitor));
				if(recording){
					videoCallHelper.stopVideoRecord();
				}

				callHandler.sendEmptyMessage(4);

				MessageSender.sendOrderMessage("robot_order_content", NOrderUtils.getInstance().buildServoCommand(0), peerName);

				saveCallRecord();
				break;
			// Local hang-up sets isCallEnded and sends message 3 to the handler instead of 4. It
			// does not stop the chronometer or send a servo order.
			case R.id.btn_monitor_ld_gd:
				isCallEnded = true;
				//hangup

				hungUp = true;
				monitorCallStateText.setText(getResources().getString(R.string.hanging_up));
				callHandler.sendEmptyMessage(3);

				saveCallRecord();

				break;
			case R.id.btn_monitor_ld_jt:

				// ringtone is only created on the incoming path of initCall. The answer button
				// does nothing further on an outgoing call.
				if(ringtone != null) {
					ringtone.stop();
				}
				if(isIncoming){
					// 接听来电
					monitorCallStateText.setText("正在接听...");
					callHandler.sendEmptyMessage(2);
					answerPressed = true;
					speakerOn = true;
				}
				break;
			case R.id.btn_monitor_mt_switch: // 声音
				LogUtils.error(TAG, "是否是正常模式=="+normalMode);
				// normalMode is only turned on by switchToNormalMode. Before that the same icon
				// toggles the speaker, and after it toggles microphone mute.
				if (normalMode) {
					toggleMicrophone();
				} else {
					toggleSpeaker();
				}
				break;
			case R.id.btn_monitor_video_switch:
				// Only the button's selected state changes; no call setting is touched here.
				boolean videoFlag = !videoSwitchButton.isSelected();

				videoSwitchButton.setSelected(videoFlag);
				break;
			case R.id.btn_normal:
				// The order is sent only when the button becomes selected. The button is disabled
				// afterwards either way, so it works once per call screen.
				normalButton.setSelected(!normalButton.isSelected());
				LogUtils.error(TAG, "btn_normal.isSelected()---->"+normalButton.isSelected());
				if(normalButton.isSelected()){
					MessageSender.sendOrderMessageWithCallback("robot_monitoring", "monitoring_mute2normal", peerName, new InitiationCallbackAdapter(this));
				}
				normalButton.setEnabled(false);
				break;
			case R.id.iv_monitor_headup:
				// 声音加一格
				MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", peerName);
				break;
			case R.id.iv_monitor_headdown:
				// 声音减一格
				MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", peerName);
				break;
			case R.id.iv_stop_music:
				// 音乐静音
				if(!stopMusicImage.isSelected()){
					MessageSender.sendOrderMessage("orderVolume", "stopMonitorPlaying", peerName);
					stopMusicImage.setSelected(true);
				}
				break;
		}
	}

	/**
	 * 监听系统横竖屏切换
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtils.error(TAG, "横竖屏---->" + getResources().getConfiguration().orientation);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
			monitorInputLayout.setVisibility(View.VISIBLE);
			sayAllSceneButton.setVisibility(View.GONE);
			monitorBackImage.setVisibility(View.VISIBLE);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
			monitorInputLayout.setVisibility(View.GONE);
			monitorBackImage.setVisibility(View.GONE);
			if(accepted){
				sayAllSceneButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.cb_switch_normal:
				if(isChecked){
					MessageSender.sendOrderMessageWithCallback("robot_monitoring", "monitoring_mute2normal", peerName, new InitiationCallback3(this));
				}
				normalCheckBox.setEnabled(false);
				break;
			case R.id.cb_monitor_lands:
				if (isChecked) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
		}
	}

	/**
	 * Matched against requestCode in onActivityResult.
	 */
	private static final int PERMISSION_REQUEST_CODE = 1000;

	/**
	 * Filled by readScreenMetrics at the end of onCreate and passed to ScreenRecordService as its
	 * width, height and density extras.
	 */
	private int screenWidth;
	private int screenHeight;
	private int screenDensity;

	private boolean screenRecording = false;
	private boolean pendingFlag = true;

	private boolean enabledFlag = true;

	private CloseReceiver closeReceiver;

	BackgroundThread backgroundThread = null;

	class BackgroundThread extends Thread {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A restored instance is finished at once instead of rebuilding the call screen; onDestroy
		// still runs for it.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// hide status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_initiation);

		LogUtils.error(TAG, "加载横竖屏");

		BaseActivity.activityStack.add(this);
		ChatHelper.getInstance().loginInProgress = true;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 界面初始化
		initMonitorViews();

		//初始化通话
		initCall();

		readScreenMetrics();
	}

	private void readScreenMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.densityDpi;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		BaseActivity.activityStack.remove(this);
		ChatHelper.getInstance().loginInProgress = false;
		// The receiver registered in initMonitorViews is unregistered here. This runs even if
		// onCreate returned early after finishing, so it is skipped if initMonitorViews never ran.
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
		if(recording) {
			videoCallHelper.stopVideoRecord();
			recording = false;
		}
		try {
			localSurfaceView.getRenderer().dispose();
			localSurfaceView = null;
			remoteSurfaceView.getRenderer().dispose();
			remoteSurfaceView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		LogUtils.error(TAG, "isAccepted--->" + accepted + "----isInComingCall--->" + isIncoming);
		if (isIncoming) {
			try {
			    EMClient.getInstance().callManager().pauseVideoTransfer();
				EMClient.getInstance().callManager().pauseVoiceTransfer();
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				takeScreenshot();
				moveTaskToBack(false);
				return true;
			default:
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * On the close action it ends the active call, logging the exception if none is active, and
	 * records the chronometer text as callDuration. It then saves the call record and finishes
	 * with RESULT_OK.
	 */
	class CloseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			intent.getStringExtra("order");
			if ("com.teldelio.robot.ui_close".equals(action)) { // 关闭ui，并且结束通话
				try {
					EMClient.getInstance().callManager().endCall();
				} catch (EMNoActiveCallException e) {
					e.printStackTrace();
				}
				callDuration = monitorChronometer.getText().toString();
				saveCallRecord();
				InitiationActivity.this.setResult(RESULT_OK);
				finish();
			}
		}

	}

	/**
	 * The clicked view is ignored; the popup is always centred using monitorCallStateText as its
	 * anchor.
	 */
	public void sayAllScene(View view) {
		showSayAllScenePopup(monitorCallStateText);
	}

	// 显示popupwindow
	private void showSayAllScenePopup(View view) {
		if (sayAllScenePopup == null) {
			View contentView = View.inflate(InitiationActivity.this, R.layout.popupwindow_robot_say_allscene, null);
			sayAllScenePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			sayAllScenePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.user_et_circlecorner_blue_drawable));
			sayAllScenePopup.setContentView(contentView);
			sayAllScenePopup.setOutsideTouchable(false);
			EditText sayAllSceneEdit = (EditText) contentView.findViewById(R.id.et_say_allscene);
			Button sayAllSceneCloseBtn = (Button) contentView.findViewById(R.id.btn_say_allscene_close);

			String content = UserPrefs.getInstance().getValue(sayAllSceneKey);
			if (!TextUtils.isEmpty(content)) {
				sayAllSceneEdit.setText(content);
				sayAllSceneEdit.setSelection(sayAllSceneEdit.length());
			}

			sayAllSceneCloseBtn.setOnClickListener(new DismissSaveClickListener(InitiationActivity.this, sayAllSceneEdit));

			Button sayAllSceneSendBtn = (Button) contentView.findViewById(R.id.btn_say_allscene_send);

			sayAllSceneSendBtn.setOnClickListener(new SendClickListener(InitiationActivity.this, sayAllSceneEdit));
		}

		sayAllScenePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	private boolean normalMode = false;

	/**
	 * After this, the microphone icon toggles mute instead of the speaker. The speaker is forced
	 * on and the mic muted, and both normal-mode controls stop responding to clicks. The icon gets
	 * the mute drawable and is selected to match the muted state.
	 */
	final void switchToNormalMode() {
		normalMode = true;
		enableSpeakerphone();
		audioManager.setMicrophoneMute(true);
		LogUtils.error(TAG, "免提开关=="+audioManager.isSpeakerphoneOn());
		normalCheckBox.setClickable(false);
		normalButton.setClickable(false);
		mtSwitchImage.setImageResource(R.drawable.nib_jy_drawable_selector);
		mtSwitchImage.setSelected(true);
	}

	/**
	 * Builds a fixed category tree in memory: 5 first-level nodes, the first holding 5
	 * second-level nodes, whose first holds 7 third-level nodes. Every other node gets the shared
	 * emptyList. Each node's second argument equals the first argument of the node holding it
	 * ("0", "11", "21"). It appends to the field lists, so it must run only once, before the
	 * adapters are created.
	 */
	private void loadCataData() {

		InitiationCataBean level3One = new InitiationCataBean("31","21","三级标一",null);
		InitiationCataBean level3Two = new InitiationCataBean("32","21","三级标二",null);
		InitiationCataBean level3Three = new InitiationCataBean("33","21","三级标三",null);
		InitiationCataBean level3Four = new InitiationCataBean("34","21","三级标四",null);
		InitiationCataBean level3Five = new InitiationCataBean("35","21","三级标五",null);
		InitiationCataBean level3Six = new InitiationCataBean("36","21","三级标六",null);
		InitiationCataBean level3Seven = new InitiationCataBean("37","21","三级标七",null);
		levelThreeList.add(level3One);
		levelThreeList.add(level3Two);
		levelThreeList.add(level3Three);
		levelThreeList.add(level3Four);
		levelThreeList.add(level3Five);
		levelThreeList.add(level3Six);
		levelThreeList.add(level3Seven);

		InitiationCataBean level2One = new InitiationCataBean("21","11","二级标一",levelThreeList);
		InitiationCataBean level2Two = new InitiationCataBean("22","11","二级标二",emptyList);
		InitiationCataBean level2Three = new InitiationCataBean("23","11","二级标三",emptyList);
		InitiationCataBean level2Four = new InitiationCataBean("24","11","二级标四",emptyList);
		InitiationCataBean level2Five = new InitiationCataBean("25","11","二级标五",emptyList);
		levelTwoList.add(level2One);
		levelTwoList.add(level2Two);
		levelTwoList.add(level2Three);
		levelTwoList.add(level2Four);
		levelTwoList.add(level2Five);

		InitiationCataBean level1One = new InitiationCataBean("11","0","一级标一",levelTwoList);
		InitiationCataBean level1Two = new InitiationCataBean("12","0","一级标二",emptyList);
		InitiationCataBean level1Three = new InitiationCataBean("13","0","一级标三",emptyList);
		InitiationCataBean level1Four = new InitiationCataBean("14","0","一级标四",emptyList);
		InitiationCataBean level1Five = new InitiationCataBean("15","0","一级标五",emptyList);
		levelOneList.add(level1One);
		levelOneList.add(level1Two);
		levelOneList.add(level1Three);
		levelOneList.add(level1Four);
		levelOneList.add(level1Five);
	}

	/**
	 * selectedLevel holds the position to highlight; convert marks only the item at that position
	 * as selected.
	 */
	class CataGridAdapter extends BaseListAdapter<InitiationCataBean> {

		private int selectedLevel = 0;

		public CataGridAdapter(Context context, int resId, List<InitiationCataBean> data) {
			super(context, resId, data);
		}

		@Override
		public void convert(ViewHolder holder, InitiationCataBean item) {
			TextView btn = (TextView)holder.findView(R.id.btn_cata);
			btn.setText(item.getName());
			btn.setSelected(holder.position == selectedLevel);
		}

		/**
		 * The position is stored before setItems, so any redraw that setItems triggers already
		 * uses the new selection.
		 */
		public void refreshSelection(List<InitiationCataBean> list, int selectedLevel){
			this.selectedLevel = selectedLevel;
			setItems(list);
		}
	}

	/**
	 * Acts as a toggle: a visible history panel is hidden without a request. Otherwise the history
	 * for peerName is requested and InitiationCallback handles the response.
	 */
	private void showHistory(){
		if(historyLayout.getVisibility() == View.VISIBLE){
			historyLayout.setVisibility(View.GONE);
		}else {
			Map<String, String> params = new HashMap<>();
			params.put("loginkey", UserPrefs.getInstance().getLoginKey());
			params.put("eggid", peerName);
			postRequest(true, true, "userctrlegg", "getHistoryClassification", params, new InitiationCallback(this));
		}
	}

	/**
	 * Replaces the historyItems reference and hands the new list to the adapter before it is
	 * shown.
	 */
	void showHistoryList(List<InitiationInfoBean> list){
		historyLayout.setVisibility(View.VISIBLE);
		historyItems = list;
		historyAdapter.setItems(historyItems);
	}

	class HistoryAdapter extends BaseListAdapter<InitiationInfoBean> {

		public HistoryAdapter(Context context, int resId, List<InitiationInfoBean> data) {
			super(context, resId, data);
		}

		@Override
		public void convert(ViewHolder holder, InitiationInfoBean item) {
			holder.setText(R.id.tv_cata_name, item.getClassificationName());

			// Both counts must be integer strings, or parseInt throws while the row is bound.
			// Unlike showReplyInfo, the bar here shows current unchanged.
			int total = Integer.parseInt(item.getTotal());
			int current = Integer.parseInt(item.getCurrent());

			ProgressBar progressBar = (ProgressBar)holder.findView(R.id.pb_leaf_progress);
			progressBar.setMax(total);
			progressBar.setProgress(current);
		}
	}

	/**
	 * A null item resets the panel. Otherwise it records mainId, clears detailIds and shows
	 * progress as current - 1 of total. Example: total 10 and current 4 show "3 / 10" and a Start
	 * button. Current 11 shows "10 / 10" and the completion button, because 11 > 10.
	 */
	void showReplyInfo(InitiationInfoBean item){
		if(item == null) {
			leafNodeProgress.setMax(0);
			leafNodeProgress.setProgress(0);
			leafNodeText.setText("0 / 0");
			robotQaSayText.setText("蛋壳说的话");
			qaMenusLayout.removeAllViews();
		}else {
			mainId = item.getMain_id();
			detailIds.clear();

			LogUtils.error(TAG, "结果： "+item.getClassificationName());
			final int total = Integer.parseInt(item.getTotal());
			int current = Integer.parseInt(item.getCurrent());
			leafNodeProgress.setMax(total);
			leafNodeProgress.setProgress(current - 1);
			leafNodeText.setText((current - 1)+ " / " + total);
			robotQaSayText.setText(item.getRobot_start_language());
			if(current > total) {
				qaMenusLayout.removeAllViews();
				// 没有菜单了
				Button startBtn = new Button(InitiationActivity.this);
				startBtn.setText("恭喜，已经完成了，快去选择别的类型吧");
				startBtn.setTag("");
				startBtn.setOnClickListener(new InitiationClickListener3(InitiationActivity.this));
				qaMenusLayout.addView(startBtn);
			}else {
				showStartButton(item);
			}
		}
	}

	/**
	 * Searches the whole tree for the third-level node whose id equals the item's classification
	 * id. Lengths of null child lists count as 0, and isFind breaks out of all three loops at the
	 * first match. Example: id "33" gives indexes 0, 0, 2. If nothing matches, the indexes, lists
	 * and adapters stay as they were. A null id throws on equals.
	 */
	void refreshCatalogueById(InitiationInfoBean item) {
		String thirdId = item.getClassificationId();
		LogUtils.error(TAG,"refreshCataById.thirdId-->"+thirdId);
		//根据thirdId更新当前索引index(一、二、三级)，以及一二三级对应的list，刷新adapter
		boolean isFind = false;
		for (int i = 0, j = levelOneList.size(); i < j; i++){
			int twoLength = levelOneList.get(i).getNextLevel() == null ? 0 : levelOneList.get(i).getNextLevel().size();
			for (int k = 0; k < twoLength; k++){
				int threeLength = levelOneList.get(i).getNextLevel().get(k).getNextLevel() == null ? 0 : levelOneList.get(i).getNextLevel().get(k).getNextLevel().size();
				for (int l = 0; l < threeLength; l++){
					if(thirdId.equals(levelOneList.get(i).getNextLevel().get(k).getNextLevel().get(l).getId())){
						levelThreeIndex = l;
						isFind = true;
						break;
					}
				}
				if(isFind){
					levelTwoIndex = k;
					break;
				}
			}
			if(isFind){
				levelOneIndex = i;
				break;
			}
		}
		if(isFind){
			levelTwoList = levelOneList.get(levelOneIndex).getNextLevel();
			levelThreeList = levelTwoList.get(levelTwoIndex).getNextLevel();
			firstLevelAdapter.refreshSelection(levelOneList,levelOneIndex);
			secondLevelAdapter.refreshSelection(levelTwoList,levelTwoIndex);
			thirdLevelAdapter.refreshSelection(levelThreeList,levelThreeIndex);
		}
	}

	@Override
	public void showToast(String msg){
		LogUtils.error(TAG,"Toast-->"+msg);
		ToastUtils.showToast(InitiationActivity.this,msg);
	}

	/**
	 * 显示开始按钮
	 * @param infoBean
	 */
	private void showStartButton(InitiationInfoBean infoBean){
		qaMenusLayout.removeAllViews();
		Button startBtn = new Button(InitiationActivity.this);
		startBtn.setBackgroundResource(R.drawable.button_bg_circlecorner_qamenu_drawable);
		startBtn.setTextColor(Color.WHITE);
		startBtn.setTextSize(20);
		startBtn.setGravity(Gravity.CENTER);
		startBtn.setText("开始");
		startBtn.setTag(infoBean.getRobot_start_language());
		startBtn.setOnClickListener(new InitiationClickListener(InitiationActivity.this,infoBean));
		qaMenusLayout.addView(startBtn);
	}

	/**
	 * One button is added per child, each tagged with its own bean and sharing the same listener
	 * type. A null or empty list means there is nothing left to choose, so the current answers are
	 * submitted instead.
	 */
	void showQaMenus(List<InitiationQABean> children) {
		qaMenusLayout.removeAllViews();
		if(children == null || children.size() == 0){
			submitReply();
		}else {
			for (int i = 0, j = children.size(); i < j; i++){
				Button startBtn = new Button(InitiationActivity.this);
				startBtn.setText(children.get(i).getChild_language());
				startBtn.setTag(children.get(i));
				startBtn.setOnClickListener(new InitiationItemClickListener2(InitiationActivity.this));
				qaMenusLayout.addView(startBtn);
			}
		}
	}

	/**
	 * Hides the catalogue, then needs all three lists non-empty, or it only shows a toast. The
	 * label joins the three selected names with hyphens. The third-level id is sent as
	 * classificationId: with indexes 0, 0, 2 that is "33". InitiationResultCallback handles the
	 * response.
	 */
	void loadCurrentReply(boolean isShow) {
		catalogueLayout.setVisibility(View.GONE);
		if(levelOneList.size() == 0 || levelTwoList.size() == 0 || levelThreeList.size() == 0){
			showToast("类型选择缺少");
		}else {
			String cataName = levelOneList.get(levelOneIndex).getName() + "-" + levelTwoList.get(levelTwoIndex).getName() + "-" + levelThreeList.get(levelThreeIndex).getName();
			choseIntroText.setText(cataName);
			Map<String, String> params = new HashMap<>();
			params.put("loginkey", UserPrefs.getInstance().getLoginKey());
			params.put("classificationId", levelThreeList.get(levelThreeIndex).getId());
			params.put("eggid", peerName);
			postRequest(isShow, true, "userctrlegg", "getCurrentReply", params, new InitiationResultCallback(InitiationActivity.this));
		}
	}

	/**
	 * isShow is passed through as postRequest's first argument; InitiationDataCallback handles the
	 * reply.
	 */
	void loadClassificationInfo(boolean isShow) {
		Map<String, String> params = new HashMap<>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", peerName);
		postRequest(isShow, true, "userctrlegg", "getClassificationInfo", params, new InitiationDataCallback(InitiationActivity.this));
	}

	/**
	 * Swaps the menu for a single Next button, then posts the collected answers. detailIds are
	 * sent in order as a JSON array of objects, so ["5","9"] becomes
	 * [{"detailid":"5"},{"detailid":"9"}]; an empty list sends "[]". BaseActivity.currentUser must
	 * be set, since its user id is read here.
	 */
	private void submitReply(){
		showToast("提交数据");
		qaMenusLayout.removeAllViews();
		// 下一组按钮
		Button startBtn = new Button(InitiationActivity.this);
		startBtn.setText("下一组");
		startBtn.setTag("");
		startBtn.setOnClickListener(new InitiationClickListener2(InitiationActivity.this));
		qaMenusLayout.addView(startBtn);

		JSONArray jsonArr = new JSONArray();
		for (int i = 0, j = detailIds.size(); i < j; i++){
			// A JSONException is caught per entry, so a failing entry is left out and the loop
			// goes on.
			try {
				JSONObject obj = new JSONObject();
				obj.put("detailid",detailIds.get(i));
				jsonArr.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		LogUtils.error(TAG,jsonArr.toString());
		Map<String, String> params = new HashMap<>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("userid",BaseActivity.currentUser.getUserid());
		params.put("eggid", peerName);
		params.put("main_id",mainId);
		params.put("detailList",jsonArr.toString());
		postRequest(true, true, "userctrlegg", "submitReply", params, new InitiationRequestListener(InitiationActivity.this));

	}

	/**
	 * Looks up a reply by keyword for this peer; InitiationCallback2 handles the response.
	 */
	void searchReply(String content){

		Map<String, String> params = new HashMap<>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", peerName);
		params.put("keyword",content);
		postRequest(true, true, "userctrlegg", "getCurrentReplyByKeyword", params, new InitiationCallback2(InitiationActivity.this));
	}

	/**
	 * Does nothing when no view has focus, since hiding the keyboard needs a focused view's window
	 * token.
	 */
	final void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focusView = getCurrentFocus();
		if (focusView != null) {
			imm.hideSoftInputFromWindow(focusView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Opens the launcher in a new task; this activity is not finished.
	 */
	private void goHome(){

		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);

	}

	/**
	 * Registers the call listener first, then branches. Outgoing calls load the outgoing sound
	 * into a one-stream SoundPool, bind the surfaces, send message 7 and post InitiationRunnable
	 * after 300 ms. Incoming calls finish at once if the call is already idle or disconnected,
	 * which also skips the timer below. Otherwise they switch to ringtone mode with the speaker
	 * on, play the default ringtone and bind the surfaces.
	 */
	private void initCall() {

		registerCallStateListener();

		LogUtils.error(TAG, "测试通话情况");

		if (!isIncoming) {
			// 拨打电话
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			soundId = soundPool.load(this, R.raw.em_outgoing, 1);

			String st = getResources().getString(R.string.Are_connected_to_each_other_monitor);
			monitorCallStateText.setText(st);
			EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);
			callHandler.sendEmptyMessage(7);
			callHandler.postDelayed(new InitiationRunnable(InitiationActivity.this), 300);

			oppositeVideoLayout.setVisibility(View.VISIBLE);
			localVideoLayout.setVisibility(View.GONE);

		} else {
			// 处理来电
			if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
					|| EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {
				finish();
				return;
			}

			Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, ringUri);
			ringtone.play();

			EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);

			oppositeVideoLayout.setVisibility(View.GONE);
		}
		// Any pending hangUpTask is removed before posting, so only one 60-second timer is ever
		// queued.
		callHandler.removeCallbacks(hangUpTask);
		callHandler.postDelayed(hangUpTask, 60000L);
	}

}
