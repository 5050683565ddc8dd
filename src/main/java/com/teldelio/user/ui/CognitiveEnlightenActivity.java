/*
 * Runs a full-screen video call with a remote peer through the Hyphenate call manager, and puts
 * robot controls and a three-level lesson catalogue on top of it. onCreate wires the views and
 * receivers, then initCall sets up either an outgoing call or a ringing incoming call, and arms a
 * one-minute hangUpTask. Control taps send order messages to peerName through MessageSender.
 * Catalogue, history, search and reply requests go through postRequest, and each request is handed
 * a callback object that holds this activity. firstLevelIndex, secondLevelIndex and
 * thirdLevelIndex pick one path through cataList, typeList and qaList, and that path must be in
 * range before showProgress or loadSelectedInfo reads names along it.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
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
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.domain.InitiationCataBean;
import com.teldelio.user.domain.InitiationInfoBean;
import com.teldelio.user.domain.InitiationQABean;
import com.teldelio.user.sys.ScreenRecordService;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.CommonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.TrackPathBuilder;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.ControlDirectionView;
import com.teldelio.user.view.commonview.DrawingWithBezier;
import com.teldelio.user.view.commonview.NoScrollGridView;
import com.teldelio.user.widget.MyChronometer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CognitiveEnlightenActivity extends CallActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  static String TAG = "InitiationActivity";
  int landscapeHeight;
  int landscapeWidth;
  RelativeLayout menusLayout;
  RelativeLayout videoLocalLayout;
  private RelativeLayout backLayout;
  CheckBox normalSwitch;
  private CheckBox landsCheck;
  private ImageView headUpView;
  private ImageView headDownView;
  private LinearLayout headMoveLayout;
  private Button videoSwitchButton;
  private Button voiceSwitchButton;
  ImageView mtSwitchView;
  /**
   * Remembers whether the speaker switch was selected when a headset was plugged in while
   * speakerphone was on; onHeadsetUnplugged restores speakerphone from it and then resets it to
   * false.
   */
  private boolean wasSpeakerOn = false;
  /**
   * Set by toggleSpeaker, and set to true when an incoming call is answered from the answer
   * button.
   */
  boolean isSpeakerOn;
  private boolean isMicMuted;

  private Button ldGdButton1;
  private Button ldJtButton;
  Button normalButton;
  ImageView monitorBackView;
  private ImageView monitorBdGdView;
  private ImageView stopMusicView;
  private ImageView volumeCtrlView;
  ImageView arrowRightView;
  ImageView arrowLeftView;
  boolean isHangingUp = false;
  /**
   * Stays false until switchToNormalMode runs; the speaker/mic switch toggles the speaker while
   * false and mutes the microphone while true.
   */
  private boolean isNormalMode = false;

  private EditText searchEdit;
  private ImageView searchView;
  /**
   * Checked before stopVideoRecord on both the remote hang-up path and in onDestroy, so stopping
   * is only requested while a recording is flagged.
   */
  boolean isVideoRecording = false;

  private Button historyButton;
  private LinearLayout inputLayout;

  /**
   * UserPrefs key whose stored text pre-fills the edit box of the say-all-scene popup when that
   * popup is first built.
   */
  static String SAY_ALL_SCENE_KEY = "robot_say_allscene";
  PopupWindow sayAllScenePopup = null;
  Button sayAllSceneButton;

  ControlDirectionView controlDirectionView;
  CheckBox speedCheck;
  CheckBox adjustCheck;
  CheckBox ctrlCheck;
  private CheckBox collisionCheck;
  FrameLayout ctrlFrame;
  float touchLastX, touchLastY;
  float touchDownX, touchDownY;
  private LinearLayout videoOppositeLayout;

  private PopupWindow volumePopup = null;
  int turnScale = 640;
  int collisionValue = 255;
  private VolumeReceiver volumeReceiver;
  /**
   * Flipped each time a screen-capture result is accepted in onActivityResult.
   */
  private boolean isRecording = false;
  private CloseReceiver closeReceiver;
  private boolean isAutoPlay = true;
  private boolean isAutoScroll = true;
  TextView callStateText, nickText;
  private int screenWidth;
  private int screenHeight;
  private int screenDensity;

  MyChronometer chronometer;
  long touchDownTime;
  LinearLayout historyListLayout;
  private GridView historyGridView;
  private String emptyString = "";
  TextView volumeText = null;
  TextView introText;
  TextView robotQaText;
  private ProgressBar leafProgress;
  private TextView leafNodeText;
  private LinearLayout qaMenusLayout;
  private ImageButton backButton;
  private TextView backText;
  /**
   * Assigned as the first step of onCreate, before the saved-state check, so it is set even when
   * the activity finishes right away.
   */
  CognitiveEnlightenActivity activityRef;
  /**
   * Empty until showProgress copies the main id from an info bean; submitDetails sends it as
   * main_id.
   */
  private String mainId = "";


  private HistoryAdapter historyAdapter;
  private ListView firstLevelList;
  RelativeLayout cataBgLayout;
  TypeAdapter typeAdapter;
  ListView secondLevelList;
  WorkerThread workerThread = null;
  FirstLevelAdapter firstLevelAdapter;
  /**
   * Top level of the catalogue tree; each entry's getNextLevel gives the second level, and each of
   * those gives the third level.
   */
  List<InitiationCataBean> cataList = new ArrayList<>();
  /**
   * Reassigned by updateNextLevel and refreshCataById to the child list of the selected top-level
   * entry, or to emptyList when there is no valid selection.
   */
  List<InitiationCataBean> typeList = new ArrayList<>();
  List<InitiationCataBean> qaList = new ArrayList<>();
  /**
   * Shared empty fallback for typeList, qaList and null child lists, so size checks see zero items
   * instead of a null list.
   */
  List<InitiationCataBean> emptyList = new ArrayList<>();
  /**
   * Indexes into cataList, typeList and qaList in that order; showProgress and loadSelectedInfo
   * read all three, so each must stay below the size of its list.
   */
  int firstLevelIndex = 0;
  int secondLevelIndex = 0;
  int thirdLevelIndex = 0;
  List<InitiationInfoBean> infoList = new ArrayList<>();
  /**
   * Cleared in showProgress; submitDetails turns each entry into one {"detailid": id} object of
   * the submitted array.
   */
  List<String> selectedDetailIds = new ArrayList<>();
  ActionDialog moveDialog;

  TrackPathBuilder trackPathBuilder;
  EMVideoCallHelper videoCallHelper;
  private Button catalogueButton;
  LinearLayout catalogueLayout;
  private LinearLayout catalogueBlankLayout;
  boolean isMonitorShown;
  DrawingWithBezier bezierView;
  boolean isAnswered;
  /**
   * Stream id that the remote hang-up path passes to soundPool.stop.
   */
  int soundStreamId;

  /**
   * Gates the say-all-scene button: it is only made visible in landscape when this is true.
   */
  boolean isAccepted;

  /**
   * Handles the result of request code 1000. On RESULT_OK, it hands the result code and data
   * intent to ScreenRecordService along with the metrics saved by readScreenMetrics, then moves to
   * the home screen. Any other result only shows a toast and a log line.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1000) {

      if (resultCode == RESULT_OK) {

        // screenWidth, screenHeight and screenDensity come from readScreenMetrics in onCreate, so
        // they are set before any result can arrive here.
        Intent intent = new Intent(this, ScreenRecordService.class);
        intent.putExtra("code", resultCode);
        intent.putExtra("data", data);
        intent.putExtra("audio", true);
        intent.putExtra("width", screenWidth);
        intent.putExtra("height", screenHeight);
        intent.putExtra("density", screenDensity);
        intent.putExtra("quality", true);
        startService(intent);

        isRecording = !isRecording;

        // The service is started first, so the call screen goes to the background while the
        // service holds the capture data.
        goHome();
        LogUtils.error(TAG, "Started screen recording");
      } else {
        Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
        LogUtils.error(TAG, "User cancelled");
      }
    }
  }

  /**
   * Copies the chronometer text into callDuration before the base class handles back, so the
   * duration seen at that point is the one on screen.
   */
  @Override public void onBackPressed() {
    callDuration = chronometer.getText().toString();
    super.onBackPressed();
  }


  /**
   * Handles the two checkboxes that use this activity as their listener: the landscape box asks
   * for the matching orientation, and the normal-mode switch sends the mute-to-normal order.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.cb_monitor_lands:
        if (isChecked) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        break;

      case R.id.cb_switch_normal:
        // The order is only sent when the switch turns on, and its reply goes to
        // CognitiveEnlightenCallback2.
        if (isChecked) {
          MessageSender.sendOrderMessageWithCallback("robot_monitoring", "monitoring_mute2normal", peerName,
              new CognitiveEnlightenCallback2(this));
        }
        // Disabled after the first change in either direction, so the switch cannot be used a
        // second time on this screen.
        normalSwitch.setEnabled(false);
        break;
    }
  }

  /**
   * Dispatches taps by view id; the listed ids belong to views that initViews and initHistoryViews
   * register with this activity.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_catalogue:
        // Opens the catalogue overlay; the back text and back button close it again.
        catalogueLayout.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_back:
      case R.id.ib_back:
        catalogueLayout.setVisibility(View.GONE);
        break;

      case R.id.rly_monitor_menus:
        hideMenus();

        break;

      // Remote hang-up shared by three views. It stops the outgoing sound stream if a pool exists,
      // stops the timer, marks isHangingUp, and stops any video recording. It then posts
      // MSG_CODE_4, sends a servo command built from 0 to the peer, and saves the call record.
      case R.id.btn_monitor_bd_gd:
      case R.id.lly_monitor_back:
      case R.id.iv_monitor_back:
        if (soundPool != null) {
          soundPool.stop(soundStreamId);
        }
        chronometer.stop();
        isHangingUp = true;
        callStateText.setText(getResources().getString(R.string.hanging_up_monitor));
        if (isVideoRecording) {
          videoCallHelper.stopVideoRecord();
        }
        callHandler.sendEmptyMessage(MSG_CODE_4);
        MessageSender.sendOrderMessage("robot_order_content",
            NOrderUtils.getInstance().buildServoCommand(0), peerName);
        saveCallRecord();
        break;

      case R.id.iv_search:
        // The keyboard is hidden before the empty check, so it closes even when the search is
        // refused; an empty keyword returns before any request is sent.
        hideKeyboard();
        String key = searchEdit.getText().toString();
        if (TextUtils.isEmpty(key)) {
          showToast("搜索关键字不能为空");
          return;
        }
        showToast("正在搜索:" + key);
        searchKeyword(key);
        break;

      // Both head buttons send orderVolume orders to the peer; no local state changes here.
      case R.id.iv_monitor_headdown:
        MessageSender.sendOrderMessage("orderVolume", "orderVolumeDown", peerName);
        break;
      case R.id.iv_monitor_headup:
        MessageSender.sendOrderMessage("orderVolume", "orderVolumeUp", peerName);
        break;

      // Local hang-up marks the call as ended and hanging up before MSG_CODE_3 is posted, then
      // saves the call record.
      case R.id.btn_monitor_ld_gd:
        isCallEnded = true;
        isHangingUp = true;
        callStateText.setText(getResources().getString(R.string.hanging_up));
        callHandler.sendEmptyMessage(MSG_CODE_3);
        saveCallRecord();
        break;
      case R.id.btn_monitor_ld_jt:
        // The ringtone is stopped on every tap, but the answer message, isAnswered and isSpeakerOn
        // change only for an incoming call.
        if (ringtone != null) {
          ringtone.stop();
        }
        if (isIncoming) {
          callStateText.setText("正在接听...");
          callHandler.sendEmptyMessage(MSG_CODE_2);
          isAnswered = true;
          isSpeakerOn = true;
        }
        break;
      case R.id.iv_arrow_right:
        // Each arrow sends a fixed special command built by CommandEncoder to the peer.
        MessageSender.sendOrderMessage("robot_order_content",
            CommandEncoder.getInstance().buildSpecialCommand(23, 30, 20, 20), peerName);
        break;
      case R.id.iv_arrow_left:
        MessageSender.sendOrderMessage("robot_order_content",
            CommandEncoder.getInstance().buildSpecialCommand(24, 30, 20, 20), peerName);
        break;
      case R.id.iv_stop_music:
        // The selected state makes the stop order go out only once; nothing in this class clears
        // it again.
        if (!stopMusicView.isSelected()) {
          MessageSender.sendOrderMessage("orderVolume", "stopMonitorPlaying", peerName);
          stopMusicView.setSelected(true);
        }

        break;
      case R.id.btn_ctrl_volume:
        toggleVolumePopup(v);
        break;

      case R.id.btn_history:
        hideKeyboard();
        loadHistory();
        break;

      case R.id.btn_monitor_video_switch:
        // Only flips the button's selected state; no call or order depends on it here.
        boolean selected = !videoSwitchButton.isSelected();
        videoSwitchButton.setSelected(selected);
        break;

      case R.id.btn_normal:
        // Selection flips on each tap, and the order is only sent when the button becomes
        // selected. The button is then disabled either way, so a single tap decides it.
        normalButton.setSelected(!normalButton.isSelected());
        LogUtils.error(TAG, "btn_normal.isSelected()---->" + normalButton.isSelected());
        if (normalButton.isSelected()) {
          MessageSender.sendOrderMessageWithCallback("robot_monitoring", "monitoring_mute2normal", peerName,
              new CognitiveEnlightenCallback(this));
        }
        normalButton.setEnabled(false);
        break;

      case R.id.btn_monitor_mt_switch:
        LogUtils.error(TAG, "是否是正常模式==" + isNormalMode);
        // The one switch means two things: in normal mode it mutes the microphone, otherwise it
        // turns the speaker on or off.
        if (isNormalMode) {
          toggleMic();
        } else {
          toggleSpeaker();
        }
        break;

      case R.id.opposite_monitor_surface:
        // Tapping the remote video brings the menus back only while isMonitorShown is false.
        if (!isMonitorShown) {
          showMenus();
          videoOppositeLayout.setVisibility(View.VISIBLE);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Shows portrait-only or landscape-only controls for the new orientation. In landscape it also
   * records the display size in landscapeWidth and landscapeHeight.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    LogUtils.error(TAG, "横竖屏---->" + getResources().getConfiguration().orientation);

    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      inputLayout.setVisibility(View.VISIBLE);
      sayAllSceneButton.setVisibility(View.GONE);
      monitorBackView.setVisibility(View.VISIBLE);
      speedCheck.setVisibility(View.GONE);
      adjustCheck.setVisibility(View.GONE);
      ctrlCheck.setVisibility(View.GONE);
      collisionCheck.setVisibility(View.GONE);
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      inputLayout.setVisibility(View.GONE);
      monitorBackView.setVisibility(View.GONE);
      speedCheck.setVisibility(View.VISIBLE);
      adjustCheck.setVisibility(View.VISIBLE);
      ctrlCheck.setVisibility(View.VISIBLE);
      collisionCheck.setVisibility(View.VISIBLE);

      if (isAccepted) {
        sayAllSceneButton.setVisibility(View.VISIBLE);
      }

      Display display = getWindowManager().getDefaultDisplay();
      Point outPoint = new Point();
      // On API 19 and up, getRealSize gives the full display size including system bars; older
      // versions fall back to getSize.
      if (Build.VERSION.SDK_INT >= 19) {
        display.getRealSize(outPoint);
      } else {
        display.getSize(outPoint);
      }
      landscapeHeight = outPoint.y;
      landscapeWidth = outPoint.x;
    }
  }

  /**
   * A non-null savedInstanceState means the system is recreating the screen, so it finishes at
   * once instead of building a second call UI. Otherwise the order matters: views must exist
   * before initCall writes to callStateText and the surfaces, and metrics are read before any
   * capture result.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityRef = this;
    if (savedInstanceState != null) {
      finish();
      return;
    }

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_cognitive_enlighten);

    LogUtils.error(TAG, "加载横竖屏");
    BaseActivity.activityStack.add(this);
    // Set true while this screen lives; onDestroy sets it back to false.
    ChatHelper.getInstance().loginInProgress = true;

    this.getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

    initViews();

    initCall();

    readScreenMetrics();

    initVolumePopup();

    volumeReceiver = new VolumeReceiver();
    IntentFilter filter1 = new IntentFilter("volume_brightness");
    registerAppReceiver(volumeReceiver, filter1);
  }

  /**
   * On API 33 and up, registers with RECEIVER_NOT_EXPORTED so only broadcasts from this app reach
   * the receiver; older versions use the plain overload.
   */
  private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    if (Build.VERSION.SDK_INT >= 33) {
      registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(receiver, filter);
    }
  }

  /**
   * Undoes onCreate: leaves activityStack, clears loginInProgress, unregisters both receivers and
   * stops a flagged recording. The renderer disposal sits inside try so that a failure there still
   * lets super.onDestroy run.
   */
  @Override
  protected void onDestroy() {
    BaseActivity.activityStack.remove(this);
    ChatHelper.getInstance().loginInProgress = false;
    if (closeReceiver != null) {
      unregisterReceiver(closeReceiver);
    }
    if (volumeReceiver != null) {
      unregisterReceiver(volumeReceiver);
    }
    if (isVideoRecording) {
      videoCallHelper.stopVideoRecord();
      isVideoRecording = false;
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

  /**
   * Consumes the hardware back key by returning true, so the screen is left through the hang-up
   * buttons or the close broadcast; other keys go to the base class.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        return true;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /**
   * When the user leaves the screen during an incoming call, video and voice transfer are paused;
   * a HyphenateException is only printed.
   */
  @Override
  protected void onUserLeaveHint() {
    super.onUserLeaveHint();

    LogUtils.error(TAG, "isAccepted--->" + isAccepted + "----isInComingCall--->" + isIncoming);
    if (isIncoming) {
      try {
        EMClient.getInstance().callManager().pauseVideoTransfer();
        EMClient.getInstance().callManager().pauseVoiceTransfer();
      } catch (HyphenateException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Opens the say-all-scene popup, always anchored to callStateText whatever view is passed in.
   */
  public void sayAllScene(View view) {
    showSayAllScenePopup(callStateText);
  }

  /**
   * Looks up and wires every control. trackPathBuilder gets its canvas before the intent extras
   * are read, and initTouchListeners runs only after peerName has been set from the intent. It
   * ends with initHistoryViews.
   */
  private void initViews() {
    trackPathBuilder = new TrackPathBuilder();
    bezierView = findViewById(R.id.dw_video_path);
    trackPathBuilder.canvasView = bezierView;
    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    hideBottomUi();
    remoteSurfaceView = findViewById(R.id.opposite_monitor_surface);
    remoteSurfaceView.setOnClickListener(this);
    localSurfaceView = findViewById(R.id.local_monitor_surface);
    nickText = findViewById(R.id.tv_monitor_nick);
    callStateText = findViewById(R.id.tv_monitor_call_state);
    chronometer = findViewById(R.id.monitor_chronometer);
    controlDirectionView = findViewById(R.id.control_move);
    videoOppositeLayout = findViewById(R.id.rly_monitor_video_bd);
    videoLocalLayout = findViewById(R.id.rly_monitor_video_ld);
    inputLayout = findViewById(R.id.rly_monitor_input);
    menusLayout = findViewById(R.id.rly_monitor_menus);
    menusLayout.setOnClickListener(this);

    backLayout = findViewById(R.id.lly_monitor_back);
    backLayout.setOnClickListener(this);
    searchView = findViewById(R.id.iv_search);
    searchView.setOnClickListener(this);
    headMoveLayout = findViewById(R.id.lly_monitor_head_move);
    videoSwitchButton = findViewById(R.id.btn_monitor_video_switch);
    videoSwitchButton.setOnClickListener(this);
    voiceSwitchButton = findViewById(R.id.btn_monitor_voice_switch);
    voiceSwitchButton.setOnClickListener(this);
    mtSwitchView = findViewById(R.id.btn_monitor_mt_switch);
    LogUtils.error(TAG, "初始化控件");
    LogUtils.error(TAG, "声音按钮的选中状态==" + mtSwitchView.isSelected());
    mtSwitchView.setOnClickListener(this);
    monitorBackView = findViewById(R.id.iv_monitor_back);
    monitorBackView.setOnClickListener(this);
    volumeCtrlView = findViewById(R.id.btn_ctrl_volume);
    volumeCtrlView.setOnClickListener(this);
    stopMusicView = findViewById(R.id.iv_stop_music);
    stopMusicView.setOnClickListener(this);
    arrowLeftView = findViewById(R.id.iv_arrow_left);
    arrowRightView = findViewById(R.id.iv_arrow_right);
    arrowRightView.setOnClickListener(this);
    arrowLeftView.setOnClickListener(this);
    monitorBdGdView = findViewById(R.id.btn_monitor_bd_gd);
    monitorBdGdView.setOnClickListener(this);
    ldGdButton1 = findViewById(R.id.btn_monitor_ld_gd);
    ldGdButton1.setOnClickListener(this);
    ldJtButton = findViewById(R.id.btn_monitor_ld_jt);
    ldJtButton.setOnClickListener(this);
    normalButton = findViewById(R.id.btn_normal);
    normalButton.setOnClickListener(this);
    sayAllSceneButton = findViewById(R.id.btn_say_allscene);
    normalSwitch = findViewById(R.id.cb_switch_normal);
    normalSwitch.setOnCheckedChangeListener(this);
    landsCheck = findViewById(R.id.cb_monitor_lands);
    landsCheck.setOnCheckedChangeListener(this);
    headUpView = findViewById(R.id.iv_monitor_headup);
    headUpView.setOnClickListener(this);
    headDownView = findViewById(R.id.iv_monitor_headdown);
    headDownView.setOnClickListener(this);

    // lastState is parsed as an int, and a value of 20 or more hides both head buttons; for
    // example "25" hides them and "12" leaves them visible.
    if (!TextUtils.isEmpty(NRobotDetailActivity.lastState)) {
      int state = Integer.parseInt(NRobotDetailActivity.lastState);
      if (state >= 20) {
        headUpView.setVisibility(View.INVISIBLE);
        headDownView.setVisibility(View.INVISIBLE);
      }
    }
    // A new random id is made each time this screen is built.
    messageId = UUID.randomUUID().toString();

    // isComingCall picks the incoming or outgoing branch of initCall; username becomes peerName,
    // the target of every order sent from this screen.
    isIncoming = getIntent().getBooleanExtra("isComingCall", false);
    peerName = getIntent().getStringExtra("username");
    nickname = getIntent().getStringExtra("nickname");
    trackPathBuilder.initTouchListeners(peerName, this);

    nickText.setText(nickname);

    // Puts the local preview surface above the remote one so both are visible at once.
    localSurfaceView.setZOrderMediaOverlay(true);
    localSurfaceView.setZOrderOnTop(true);

    // Listens for the ui_close action; its receiver ends the call and finishes this screen.
    closeReceiver = new CloseReceiver();
    IntentFilter filter = new IntentFilter("com.teldelio.robot.ui_close");
    registerAppReceiver(closeReceiver, filter);
    controlDirectionView.setMoveListener(new ControlDirectionListener2(this));
    searchEdit = findViewById(R.id.et_search);
    searchEdit.setOnEditorActionListener(new CognitiveEnlightenEditorActionListener(this));
    catalogueButton = findViewById(R.id.btn_catalogue);
    catalogueButton.setOnClickListener(this);
    catalogueLayout = findViewById(R.id.lly_catalogue);
    catalogueLayout.setOnClickListener(this);
    // The catalogue overlay starts hidden; btn_catalogue shows it, and loadSelectedInfo hides it
    // again.
    catalogueLayout.setVisibility(View.GONE);
    catalogueBlankLayout = findViewById(R.id.lly_catalogue_blank);
    catalogueBlankLayout.setOnClickListener(this);

    speedCheck = findViewById(R.id.cb_speed);
    adjustCheck = findViewById(R.id.cb_adjust);
    ctrlCheck = findViewById(R.id.cb_ctrl);
    collisionCheck = findViewById(R.id.cb_collision);
    speedCheck.setOnCheckedChangeListener(new CognitiveEnlightenSpeedCheckedListener(this));
    adjustCheck.setOnCheckedChangeListener(new CognitiveAdjustListener(this));
    ctrlCheck.setOnCheckedChangeListener(new CognitiveEnlightenSwitchListener(this));
    collisionCheck.setOnCheckedChangeListener(new CognitiveEnlightenCollisionListener(this));
    ctrlFrame = findViewById(R.id.fl_ctrl);
    ctrlFrame.setOnTouchListener(new CognitiveTouchListener(this));

    initHistoryViews();
  }

  /**
   * Binds the catalogue and history adapters to their lists and resets the progress area to 0 / 0.
   * The last step requests classification info from the server.
   */
  private void initHistoryViews() {

    firstLevelAdapter =
        new FirstLevelAdapter(this, R.layout.item_gv_cognitive_vertical_cata, cataList);

    historyButton = findViewById(R.id.btn_history);
    historyButton.setOnClickListener(this);
    introText = findViewById(R.id.tv_chose_intro);
    introText.setText("");
    robotQaText = findViewById(R.id.tv_robot_qa_say);
    leafNodeText = findViewById(R.id.tv_leaf_node);
    leafProgress = findViewById(R.id.pb_leaf_node);
    qaMenusLayout = findViewById(R.id.lly_qa_menus);
    backButton = findViewById(R.id.ib_back);
    backText = findViewById(R.id.tv_back);
    backButton.setOnClickListener(this);
    backText.setOnClickListener(this);

    historyAdapter =
        new HistoryAdapter(CognitiveEnlightenActivity.this, R.layout.item_his_inition_cata, infoList);

    leafProgress.setMax(0);
    leafProgress.setProgress(0);
    leafNodeText.setText("0 / 0");
    robotQaText.setText("蛋壳说的话");
    qaMenusLayout.removeAllViews();

    firstLevelList = findViewById(R.id.lv_cognitive_first_level);
    firstLevelList.setAdapter(firstLevelAdapter);
    firstLevelList.setDividerHeight(0);
    firstLevelList.setOnItemClickListener(new CatalogItemClickListener(this));

    LayoutInflater layoutInflater = LayoutInflater.from(this);
    // The footer reuses the first-level item layout with vertical text; as a ListView footer, its
    // position comes right after the last cataList row.
    View footerView = layoutInflater.inflate(R.layout.item_gv_cognitive_vertical_cata, null);
    TextView historyText = footerView.findViewById(R.id.btn_cata);
    historyText.setText("历\n史\n记\n录");
    cataBgLayout = footerView.findViewById(R.id.lly_cata_bg);
    firstLevelList.addFooterView(footerView);

    historyListLayout = findViewById(R.id.lly_history_list);
    historyGridView = findViewById(R.id.gv_history_data);
    historyGridView.setAdapter(historyAdapter);
    historyGridView.setOnItemClickListener(new CognitiveEnlightenItemClickListener(this));

    secondLevelList = findViewById(R.id.lv_con_son_level);
    typeAdapter = new TypeAdapter(this, R.layout.item_type_lv_content, typeList);
    secondLevelList.setAdapter(typeAdapter);
    secondLevelList.setDividerHeight(0);

    loadClassificationInfo(true);
  }

  /**
   * Builds the volume popup only once. It is not focusable and ignores outside touches, and its
   * text starts at BaseActivity.robotVolume.
   */
  private void initVolumePopup() {
    if (volumePopup == null) {

      View volumeView = View.inflate(this, R.layout.pw_volume_ctrl, null);
      volumePopup =
          new PopupWindow(volumeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
      volumePopup.setContentView(volumeView);
      volumePopup.setOutsideTouchable(false);
      ImageButton add = volumeView.findViewById(R.id.ib_add);
      volumeText = volumeView.findViewById(R.id.tv_data);
      volumeText.setText(BaseActivity.robotVolume);
      add.setOnClickListener(new OrderVolumeClickListener(this));
      ImageButton delete = volumeView.findViewById(R.id.ib_delete);
      delete.setOnClickListener(new VolumeDownListener(this));
    }
  }

  /**
   * Re-enables the switch and, if speakerphone was on when the headset went in, turns it back on
   * and restores the switch state.
   */
  @Override
  protected void onHeadsetUnplugged() {
    LogUtils.error(TAG, "耳机拔出子类");
    mtSwitchView.setEnabled(true);
    if (wasSpeakerOn) {
      enableSpeakerphone();
      mtSwitchView.setSelected(wasSpeakerOn);
      wasSpeakerOn = false;
    }
  }

  /**
   * If speakerphone is on, calls onBluetoothConnected, remembers the switch state and clears it.
   * The switch is disabled while a headset is in either way.
   */
  @Override
  protected void onHeadsetPlugged() {
    LogUtils.error(TAG, "耳机插入子类");
    if (audioManager.isSpeakerphoneOn()) {
      onBluetoothConnected();
      wasSpeakerOn = mtSwitchView.isSelected();
      mtSwitchView.setSelected(false);
    }
    mtSwitchView.setEnabled(false);
  }

  @Override
  public void showToast(String msg) {
    LogUtils.error(TAG, "Toast-->" + msg);
    ToastUtils.showLongToast(this, msg);
  }


  /**
   * Stores the listener in callStateListener so unregisterCallStateListener removes that same
   * instance.
   */
  void registerCallStateListener() {
    callStateListener = new CallStateListener(this);
    EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
  }

  /**
   * Schedules NetworkDisconnectCheckRunnable on callHandler 15 000 ms after a disconnect.
   */
  protected void onNetworkDisconnected() {
    LogUtils.error(TAG, "---dealNetWorkDisconnected---");
    callHandler.postDelayed(new NetworkDisconnectCheckRunnable(this), 15000);
  }

  /**
   * API 12–18 hide only the navigation bar; API 19 and up add fullscreen and sticky immersive
   * mode; API 11 and below are left unchanged.
   */
  protected void hideBottomUi() {
    LogUtils.error("TGA", "hideBottomUIMenu------>" + Build.VERSION.SDK_INT);
    if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
      View v = getWindow().getDecorView();
      v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    } else if (Build.VERSION.SDK_INT >= 19) {
      View decorView = getWindow().getDecorView();
      int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      decorView.setSystemUiVisibility(uiOption);
    }
  }

  void unregisterCallStateListener() {
    EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
  }


  /**
   * Hides the control overlay and dismisses the volume popup if it is showing.
   */
  public void hideMenus() {
    controlDirectionView.setVisibility(View.GONE);
    speedCheck.setVisibility(View.INVISIBLE);
    adjustCheck.setVisibility(View.INVISIBLE);
    ctrlCheck.setVisibility(View.INVISIBLE);
    menusLayout.setVisibility(View.GONE);
    landsCheck.setVisibility(View.INVISIBLE);
    mtSwitchView.setVisibility(View.INVISIBLE);
    volumeCtrlView.setVisibility(View.INVISIBLE);
    if (volumePopup != null && volumePopup.isShowing()) {
      volumePopup.dismiss();
    }
  }

  /**
   * The selected state of the switch is used as "muted": each call flips it and applies it to the
   * microphone.
   */
  public void toggleMic() {
    boolean selected = !mtSwitchView.isSelected();
    isMicMuted = selected;
    mtSwitchView.setSelected(selected);
    audioManager.setMicrophoneMute(isMicMuted);
  }

  /**
   * Turning the speaker on calls enableSpeakerphone. Turning it off sets the system, voice-call
   * and DTMF stream volumes to 0 and calls onBluetoothConnected. In both cases the switch ends up
   * selected exactly when the speaker is on.
   */
  public void toggleSpeaker() {
    boolean speakerOn = !mtSwitchView.isSelected();
    isSpeakerOn = speakerOn;
    if (isSpeakerOn) {
      enableSpeakerphone();

      LogUtils.error(TAG, "打开扬声器");
    } else {
      AudioManager audioService = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

      audioService.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
      audioService.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
      audioService.setStreamVolume(AudioManager.STREAM_DTMF, 0, 0);
      onBluetoothConnected();

      LogUtils.error(TAG, "关闭扬声器");
    }
    mtSwitchView.setSelected(isSpeakerOn);
  }

  /**
   * Shows the control overlay; the speed, adjust and control checkboxes only appear in landscape.
   */
  public void showMenus() {
    controlDirectionView.setVisibility(View.VISIBLE);
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      speedCheck.setVisibility(View.VISIBLE);
      adjustCheck.setVisibility(View.VISIBLE);
      ctrlCheck.setVisibility(View.VISIBLE);
    }
    menusLayout.setVisibility(View.VISIBLE);
    videoOppositeLayout.setVisibility(View.VISIBLE);

    landsCheck.setVisibility(View.VISIBLE);
    mtSwitchView.setVisibility(View.VISIBLE);
    volumeCtrlView.setVisibility(View.VISIBLE);
  }

  private void readScreenMetrics() {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    screenDensity = metrics.densityDpi;
  }

  private void goHome() {
    Intent home = new Intent(Intent.ACTION_MAIN);
    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    home.addCategory(Intent.CATEGORY_HOME);
    startActivity(home);
  }

  /**
   * Does nothing when no view has focus, since there is no window token to pass.
   */
  final void hideKeyboard() {
    View focus = getCurrentFocus();
    if (focus != null) {
      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
          focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Registers the call listener first. An outgoing call loads the outgoing sound into a one-stream
   * SoundPool on the ring stream and posts MSG_CODE_7 plus a refresh task after 300 ms. An
   * incoming call finishes if the call is already IDLE or DISCONNECTED; otherwise it rings the
   * default ringtone on the speaker.
   */
  private void initCall() {
    registerCallStateListener();
    LogUtils.error(TAG, "测试通话情况");
    if (!isIncoming) {
      soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
      soundId = soundPool.load(this, R.raw.em_outgoing, 1);
      String s = getResources().getString(R.string.Are_connected_to_each_other_monitor);
      callStateText.setText(s);
      EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);
      callHandler.sendEmptyMessage(MSG_CODE_7);
      callHandler.postDelayed(new CognitiveEnlightenRefreshTask(this), 300);
      videoOppositeLayout.setVisibility(View.VISIBLE);
      videoLocalLayout.setVisibility(View.GONE);
    } else {
      // An incoming-call screen opened after the call has ended has nothing to show, so it
      // finishes before the ringtone starts.
      if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
          || EMClient.getInstance().callManager().getCallState()
          == EMCallStateChangeListener.CallState.DISCONNECTED) {
        finish();
        return;
      }

      Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
      audioManager.setMode(AudioManager.MODE_RINGTONE);
      audioManager.setSpeakerphoneOn(true);
      ringtone = RingtoneManager.getRingtone(this, ringUri);
      ringtone.play();
      EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);

      videoOppositeLayout.setVisibility(View.GONE);

    }
    // Any earlier hangUpTask post is removed first, so only one stays pending, due 60 000 ms from
    // now.
    callHandler.removeCallbacks(hangUpTask);
    callHandler.postDelayed(hangUpTask, 1000 * 60);
  }

  /**
   * Recomputes typeList and qaList from the three indexes. Example: if cataList[0] has 3 children,
   * with firstLevelIndex 0 and secondLevelIndex 1, typeList becomes those 3. If child 1 has 2
   * children and thirdLevelIndex is 0, qaList becomes those 2. With secondLevelIndex 3, typeList
   * and qaList are both emptyList.
   */
  final void updateNextLevel() {
    if (cataList.get(firstLevelIndex).getNextLevel().size() > secondLevelIndex) {
      typeList = cataList.get(firstLevelIndex).getNextLevel();
    } else {
      typeList = emptyList;
    }
    if (typeList.size() > 0 && typeList.get(secondLevelIndex).getNextLevel() != null
        && typeList.get(secondLevelIndex).getNextLevel().size() > thirdLevelIndex) {
      qaList = typeList.get(secondLevelIndex).getNextLevel();
    } else {
      qaList = emptyList;
    }

  }

  /**
   * Puts the call into normal mode: speakerphone on, microphone muted, both normal-mode controls
   * no longer clickable. The switch gets a new icon and starts selected, which matches toggleMic's
   * rule that selected means muted.
   */
  final void switchToNormalMode() {
    isNormalMode = true;
    enableSpeakerphone();
    audioManager.setMicrophoneMute(true);
    LogUtils.error(TAG, "免提开关==" + audioManager.isSpeakerphoneOn());
    normalSwitch.setClickable(false);
    normalButton.setClickable(false);
    mtSwitchView.setImageResource(R.drawable.nib_jy_drawable_selector);
    mtSwitchView.setSelected(true);
  }

  /**
   * Left-hand first-level list; the row at selectedPosition gets a white background and the others
   * get #f6f7fb.
   */
  class FirstLevelAdapter extends BaseListAdapter<InitiationCataBean> {
    private int selectedPosition = 0;

    public FirstLevelAdapter(Context context, int layoutId, List<InitiationCataBean> data) {
      super(context, layoutId, data);
    }

    @Override public void convert(ViewHolder holder, InitiationCataBean item) {
      TextView cataText = (TextView) holder.findView(R.id.btn_cata);
      cataText.setText(item.getName());

      RelativeLayout bgLayout = (RelativeLayout) holder.findView(R.id.lly_cata_bg);
      bgLayout.setBackgroundColor(
          holder.position == selectedPosition ? 0xffffffff : Color.parseColor("#f6f7fb"));
    }

    /**
     * Stores the new highlight and replaces the items in one call, so the redraw uses both.
     */
    public void setSelectedPosition(List<InitiationCataBean> list, int selectedPosition) {
      this.selectedPosition = selectedPosition;
      setItems(list);
    }
  }

  /**
   * Each second-level row shows its name plus a grid of its third-level children. Children with an
   * empty or "0" count are left out; for example counts "3", "0" and "" leave only the first.
   */
  class TypeAdapter extends BaseListAdapter<InitiationCataBean> {

    public TypeAdapter(Context context, int layoutId, List<InitiationCataBean> data) {
      super(context, layoutId, data);
    }

    @Override public void convert(ViewHolder holder, InitiationCataBean item) {
      holder.setText(R.id.tv_type_name, item.getName());
      GridView gridView = (NoScrollGridView) holder.findView(R.id.nsgv_history_data);
      List<InitiationCataBean> cataBeanList = item.getNextLevel();
      if (cataBeanList == null) {
        cataBeanList = emptyList;
      }
      List<InitiationCataBean> list = new ArrayList<>();
      for (InitiationCataBean cataBean : cataBeanList) {
        if (TextUtils.isEmpty(cataBean.getCount()) || "0".equals(cataBean.getCount())) {
          continue;
        }
        list.add(cataBean);
      }
      list.size();
      // A new CataAdapter is built each time a row is bound, so the grid always shows that row's
      // current child list.
      gridView.setAdapter(new CataAdapter(CognitiveEnlightenActivity.this, R.layout.item_gv_inition_cata, list));
    }
  }

  /**
   * Grid cell adapter; each button's listener receives the item it was bound to.
   */
  class CataAdapter extends BaseListAdapter<InitiationCataBean> {
    final CognitiveEnlightenActivity activity = CognitiveEnlightenActivity.this;

    public CataAdapter(Context context, int layoutId, List<InitiationCataBean> data) {
      super(context, layoutId, data);
    }

    @Override public void convert(ViewHolder holder, InitiationCataBean item) {
      holder.setText(R.id.btn_cata, item.getName());
      Button button = (Button) holder.findView(R.id.btn_cata);
      button.setOnClickListener(new CognitiveEnlightenCategoryClickListener(this, item));
    }
  }

  /**
   * Builds the popup once and shows it centred. It is focusable so its edit box can take the
   * keyboard, and the saved text is loaded only when the popup is first built. Close and send
   * listeners both receive the same edit box.
   */
  private void showSayAllScenePopup(View anchorView) {
    if (sayAllScenePopup == null) {
      View popView = View.inflate(this, R.layout.popupwindow_robot_say_allscene, null);
      sayAllScenePopup =
          new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
      sayAllScenePopup.setBackgroundDrawable(
          getResources().getDrawable(R.drawable.user_et_circlecorner_blue_drawable));
      sayAllScenePopup.setContentView(popView);
      sayAllScenePopup.setOutsideTouchable(false);
      EditText dataText = popView.findViewById(R.id.et_say_allscene);
      Button closeButton = popView.findViewById(R.id.btn_say_allscene_close);
      String content = UserPrefs.getInstance().getValue(SAY_ALL_SCENE_KEY);
      if (!TextUtils.isEmpty(content)) {
        dataText.setText(content);
        dataText.setSelection(dataText.length());
      }
      closeButton.setOnClickListener(new CognitiveSaveClickListener(this, dataText));
      Button sendButton = popView.findViewById(R.id.btn_say_allscene_send);
      sendButton.setOnClickListener(new SendSayClickListener(this, dataText));
    }
    sayAllScenePopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
  }

  /**
   * Builds the popup if needed, then toggles it; when shown it drops down 6 pixels below the
   * tapped view.
   */
  private void toggleVolumePopup(View view) {
    if (volumePopup == null) {
      initVolumePopup();
    }
    if (volumePopup.isShowing()) {
      volumePopup.dismiss();
    } else {
      volumePopup.showAsDropDown(view, 0, 6);
    }
  }

  /**
   * Sends the login key, peerName as eggid, and the keyword; the reply goes to
   * CognitiveResultCallback.
   */
  final void searchKeyword(String content) {
    Map<String, String> params = new HashMap<>();
    params.put("loginkey", UserPrefs.getInstance().getLoginKey());
    params.put("eggid", peerName);
    params.put("keyword", content);
    postRequest(true, true, "userctrlegg", "getCurrentReplyByKeyword", params,
        new CognitiveResultCallback(this));
  }

  /**
   * Asks the server for history classifications of peerName; the reply goes to
   * CognitiveInfoCallback.
   */
  final void loadHistory() {
    Map<String, String> params = new HashMap<>();
    params.put("loginkey", UserPrefs.getInstance().getLoginKey());
    params.put("eggid", peerName);
    postRequest(true, true, "userctrlegg", "getHistoryClassification", params,
        new CognitiveInfoCallback(this));
  }

  /**
   * Replaces the answer buttons with a single next-group button, then submits the chosen details.
   * Example: selectedDetailIds ["7", "9"] becomes detailList [{"detailid":"7"},{"detailid":"9"}],
   * sent with mainId and the current user id.
   */
  private void submitDetails() {
    qaMenusLayout.removeAllViews();
    Button button = new Button(this);
    button.setBackgroundResource(R.drawable.button_bg_circlecorner_qamenu_drawable);
    button.setTextColor(0xffffffff);
    button.setTextSize(20f);
    button.setGravity(Gravity.CENTER);
    button.setText("下一组");
    button.setTag("");
    button.setOnClickListener(new EnlightenClickListener(this));
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    int dp = CommonUtils.dp2px(this, 84);
    button.setWidth(dp);
    button.setHeight(dp);
    button.setPadding(10, 0, 0, 10);
    qaMenusLayout.addView(button, layoutParams);
    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i < selectedDetailIds.size(); i++) {
      try {
        jsonArray.put(new JSONObject().put("detailid", selectedDetailIds.get(i)));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    LogUtils.error(TAG, jsonArray.toString());
    Map<String, String> params = new HashMap<>();
    params.put("loginkey", UserPrefs.getInstance().getLoginKey());
    params.put("userid", BaseActivity.currentUser.getUserid());
    params.put("eggid", peerName);
    params.put("main_id", mainId);
    params.put("detailList", jsonArray.toString());
    postRequest(true, true, "userctrlegg", "submitReply", params,
        new CognitiveResultListener(this));
  }

  /**
   * History grid cells show a name and a progress bar whose max is the parsed total and whose
   * progress is the parsed current value.
   */
  class HistoryAdapter extends BaseListAdapter<InitiationInfoBean> {
    public HistoryAdapter(Context context, int layoutId, List<InitiationInfoBean> data) {
      super(context, layoutId, data);
    }

    @Override public void convert(ViewHolder holder, InitiationInfoBean item) {
      holder.setText(R.id.tv_cata_name, item.getClassificationName());
      int maxProgress = Integer.parseInt(item.getTotal());
      int progress = Integer.parseInt(item.getCurrent());
      ProgressBar progressBar = (ProgressBar) holder.findView(R.id.pb_leaf_progress);
      progressBar.setMax(maxProgress);
      progressBar.setProgress(progress);
    }
  }

  /**
   * Replaces both infoList and the adapter's items with the given list.
   */
  void setHistoryList(List<InitiationInfoBean> list) {
    this.infoList = list;

    historyAdapter.setItems(list);

  }

  /**
   * Finds the first third-level entry whose id equals id and sets all three indexes to its path.
   * Example: a match at cataList[1] → child 0 → child 2 gives indexes 1, 0 and 2. Null child lists
   * count as empty. When nothing matches, the indexes and lists stay as they were.
   */
  final void refreshCataById(String id) {
    LogUtils.error(TAG, "refreshCataById.thirdId-->" + id);
    boolean isFound = false;
    for (int k = 0; k < cataList.size(); k++) {

      int secondLevelCount = cataList.get(k).getNextLevel() == null ? 0 : cataList.get(k).getNextLevel().size();
      for (int i = 0; i < secondLevelCount; i++) {
        int thirdLevelCount =
            cataList.get(k).getNextLevel().get(i).getNextLevel() == null ? 0 : cataList.get(k).getNextLevel().get(i).getNextLevel().size();
        for (int j = 0; j < thirdLevelCount; j++) {
          if (id.equals(cataList.get(k).getNextLevel().get(i).getNextLevel().get(j).getId())) {
            thirdLevelIndex = j;

            isFound = true;
            // This break leaves only the innermost loop; isFound makes each outer loop stop in
            // turn and store its own index.
            break;
          }
        }
        if (isFound) {
          secondLevelIndex = i;
          break;
        }
      }
      if (isFound) {
        firstLevelIndex = k;
        break;
      }
    }
    if (isFound) {
      typeList = cataList.get(firstLevelIndex).getNextLevel();
      qaList = typeList.get(secondLevelIndex).getNextLevel();
    }
  }

  // True when at least one child of the category has a non-zero count.
  boolean hasCountedChild(InitiationCataBean bean) {
    List<InitiationCataBean> nextLevel = bean.getNextLevel();
    if (nextLevel == null || bean.getNextLevel().size() == 0) {
      return false;
    }
    for (InitiationCataBean child : bean.getNextLevel()) {
      if (!TextUtils.isEmpty(child.getCount()) && !"0".equals(child.getCount())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Makes one 84 dp answer button per QA entry, each tagged with its bean and spaced 15 dp from
   * the previous one. A null or empty list submits the collected details instead.
   */
  void showQaButtons(List<InitiationQABean> qaList) {
    qaMenusLayout.removeAllViews();
    if (qaList == null || qaList.size() == 0) {
      submitDetails();
      return;
    }
    for (int i = 0; i < qaList.size(); i++) {
      Button button = new Button(this);

      button.setBackgroundResource(R.drawable.button_bg_circlecorner_qamenu_drawable);
      button.setTextColor(0xffffffff);
      button.setTextSize(20f);
      button.setGravity(Gravity.CENTER);
      button.setText(qaList.get(i).getChild_language());
      button.setTag(qaList.get(i));
      button.setOnClickListener(new CognitiveEnlightenClickListener(this));
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      int dp = CommonUtils.dp2px(this, 84);
      button.setWidth(dp);
      button.setHeight(dp);
      layoutParams.setMargins(CommonUtils.dp2px(this, 15), 0, 0, 0);
      qaMenusLayout.addView(button, layoutParams);
    }
  }

  /**
   * A null bean resets the progress area to 0 / 0. Otherwise it shows the catalogue path and
   * records the bean's ids, then shows one step less than current. Example: total 10 and current 4
   * gives "3 / 10". When current is above total, such as 11 of 10, a finished button replaces the
   * start button.
   */
  void showProgress(InitiationInfoBean bean) {
    if (bean == null) {
      leafProgress.setMax(0);
      leafProgress.setProgress(0);
      leafNodeText.setText("0 / 0");
      robotQaText.setText("蛋壳说的话");
      qaMenusLayout.removeAllViews();
      return;
    }

    // Reads all three lists at the current indexes, so they must already point at a valid path.
    String intro = cataList.get(firstLevelIndex).getName()
        + "-"
        + typeList.get(secondLevelIndex).getName()
        + "-"
        + qaList.get(thirdLevelIndex).getName();
    introText.setText(intro);

    saveCurrentIds(bean.getClassificationId(), intro);
    mainId = bean.getMain_id();
    selectedDetailIds.clear();
    LogUtils.error(TAG, "结果： " + bean.getClassificationName());
    int maxProgress = Integer.parseInt(bean.getTotal());
    int progress = Integer.parseInt(bean.getCurrent());
    leafProgress.setMax(maxProgress);
    leafProgress.setProgress(progress - 1);
    leafNodeText.setText((progress - 1) + " / " + maxProgress);
    robotQaText.setText(bean.getRobot_start_language());

    if (progress > maxProgress) {
      qaMenusLayout.removeAllViews();
      Button button = new Button(this);
      button.setBackgroundResource(R.drawable.button_bg_circlecorner_qamenu_drawable);
      button.setTextColor(0xffffffff);
      button.setTextSize(20f);
      button.setText("恭喜，已经完成了，选择别的类型");
      button.setTag("");
      button.setOnClickListener(new ShowCatalogueClickListener(this));
      int dp = CommonUtils.dp2px(this, 12);
      button.setPadding(dp, 0, dp, 0);
      qaMenusLayout.addView(button);
      return;
    }

    showStartButton(bean);
  }

  /**
   * Shows a single 84 dp start button tagged with the robot's opening line; its listener receives
   * the whole bean.
   */
  private void showStartButton(InitiationInfoBean bean) {
    qaMenusLayout.removeAllViews();
    Button button = new Button(this);
    button.setBackgroundResource(R.drawable.button_bg_circlecorner_qamenu_drawable);
    button.setTextColor(0xffffffff);
    button.setTextSize(20f);
    button.setGravity(Gravity.CENTER);
    button.setText("开始");
    button.setTag(bean.getRobot_start_language());
    button.setOnClickListener(new CognitiveSceneClickListener(this, bean));
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    int dp = CommonUtils.dp2px(this, 84);
    button.setWidth(dp);
    button.setHeight(dp);
    qaMenusLayout.addView(button, layoutParams);
  }

  /**
   * Each value is saved only when non-empty, so an empty id or intro keeps the previously stored
   * one.
   */
  private void saveCurrentIds(String classificationId, String introduce) {
    if (!TextUtils.isEmpty(classificationId)) {
      UserPrefs.getInstance().putValue("init_current_id", classificationId);
    }
    if (!TextUtils.isEmpty(introduce)) {
      UserPrefs.getInstance().putValue("init_current_intro", introduce);
    }
  }

  /**
   * Requests the current reply for one classification id; isShow is passed straight to
   * postRequest, and the reply goes to InitiationResultCallback2.
   */
  void loadCurrentReply(boolean isShow, String filterId) {
    Map<String, String> params = new HashMap<>();
    params.put("loginkey", UserPrefs.getInstance().getLoginKey());
    params.put("classificationId", filterId);
    params.put("eggid", peerName);
    postRequest(isShow, true, "userctrlegg", "getCurrentReply", params,
        new InitiationResultCallback2(this));
  }


  /**
   * Requests the catalogue tree for peerName; the reply goes to CognitiveDataCallback.
   */
  private void loadClassificationInfo(boolean isShow) {
    Map<String, String> params = new HashMap<>();
    params.put("loginkey", UserPrefs.getInstance().getLoginKey());
    params.put("eggid", peerName);
    postRequest(isShow, true, "userctrlegg", "getClassificationInfo", params,
        new CognitiveDataCallback(this));
  }

  /**
   * Hides the catalogue and, only when all three lists are non-empty, saves the selected path and
   * requests its current reply. Otherwise it shows a toast that the type selection is incomplete.
   */
  void loadSelectedInfo(boolean isShow) {
    catalogueLayout.setVisibility(View.GONE);
    if (cataList.size() != 0 && typeList.size() != 0 && qaList.size() != 0) {
      String intro = cataList.get(firstLevelIndex).getName()
          + "-"
          + typeList.get(secondLevelIndex).getName()
          + "-"
          + qaList.get(thirdLevelIndex).getName();
      introText.setText(intro);
      saveCurrentIds(qaList.get(thirdLevelIndex).getId(), intro);
      loadCurrentReply(isShow, qaList.get(thirdLevelIndex).getId());
      return;
    }
    showToast("类型选择缺少");
  }


  class WorkerThread extends Thread {
  }

  /**
   * On the ui_close action it ends the call, treating a missing active call as only a printed
   * error. It then saves the duration and call record, sets RESULT_OK and finishes.
   */
  class CloseReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      String order = intent.getStringExtra("order");
      if ("com.teldelio.robot.ui_close".equals(action)) {
        try {
          EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
          e.printStackTrace();
        }
        // The duration is read from the chronometer before saveCallRecord, matching the order used
        // in onBackPressed.
        callDuration = chronometer.getText().toString();
        saveCallRecord();
        CognitiveEnlightenActivity.this.setResult(Activity.RESULT_OK);
        finish();
      }
    }
  }

  /**
   * Expects content shaped like {"data":{"volume":"35"}}, which shows "35". Non-numeric volumes
   * are ignored, and any parse failure is logged and dropped. robotVolume holds the last accepted
   * volume, and initVolumePopup shows it.
   */
  class VolumeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {

      if (intent.getAction().equals("volume_brightness")) {
        String commandStr = intent.getStringExtra("content");
        try {
          JSONObject jsonObject = new JSONObject(commandStr);
          JSONObject object = jsonObject.getJSONObject("data");
          String volume = object.getString("volume");
          if (StringUtils.isNumeric(volume)) {
            if (volumeText != null) {
              volumeText.setText(volume);
            }
            BaseActivity.robotVolume = volume;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
