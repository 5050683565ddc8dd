/*
 * Runs a video call with a remote robot peer: it builds the call screen, registers an SDK
 * call-state listener and a close broadcast receiver, then either dials out (outgoing tone,
 * surface binding, handler message 0) or answers (ringtone, incoming layout). Every button tap
 * goes through one onClick switch that either swaps UI modes or sends an order string to the peer
 * through MessageSender. Flags such as hungUp, answered, recording, mtEnabled and callConnected
 * are written here and read by the lifecycle callbacks; the listeners and tasks this screen
 * creates get a reference to it through currentActivity. Speaker routing keeps mtWasSelected
 * across a headset plug and unplug pair. onDestroy releases the receiver, any recording and both
 * renderers.
 */
package com.teldelio.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.CommandEncoder;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;
import com.teldelio.user.utils.TrackPathBuilder;
import com.teldelio.user.view.commonview.ControlDirectionView;
import com.teldelio.user.view.commonview.CtrolSurfaceView;
import com.teldelio.user.view.commonview.DrawingWithBezier;
import com.teldelio.user.widget.MyChronometer;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;
import java.util.UUID;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implements CancelAdapt from the AutoSize library, which opts this screen out of that library's
 * automatic density adaptation.
 */
public class NVideoCallActivity extends CallActivity implements View.OnClickListener, View.OnTouchListener, CancelAdapt {
    private CloseReceiver closeReceiver;
    private ImageButton minimizeButton;
    private Button voiceSwitchButton;
    private Button videoSwitchButton;
    Button mtSwitchButton;
    private Button normalModeButton;
    private Button trackButton;
    private Button floodlightButton;
    private Button captureButton;
    private Button incomingHangUpButton;
    private Button outgoingHangUpButton;
    private Button incomingAnswerButton;

    private ImageView headUpButton;
    private ImageView headDownButton;
    ImageView arrowLeftView;
    ImageView arrowRightView;

    private boolean mtWasSelected;
    /**
     * Mirrors whether outgoing voice is paused in the SDK; toggleVoice sets the voice button's
     * selected state from it.
     */
    private boolean voicePaused;
    /**
     * Set to this as the first step of onCreate, before initViews hands it to every listener and
     * task it builds, so it is never null when they receive it.
     */
    NVideoCallActivity currentActivity;
    ActionDialog moveDialog;
    ControlDirectionView controlMoveView;
    LinearLayout outgoingLayout;
    RelativeLayout incomingLayout;
    LinearLayout headMoveLayout;
    TextView nickText;
    TextView callStateText;
    MyChronometer callTimer;
    private RelativeLayout menuLayout;
    private RelativeLayout backgroundLayout;
    DrawingWithBezier pathView;
    private CtrolSurfaceView ctrlSurfaceView;
    CheckBox speedCheckBox;
    CheckBox adjustCheckBox;
    CheckBox collisionCheckBox;
    CheckBox ctrlCheckBox;
    FrameLayout ctrlFrame;
    int previewLimit;
    int alphaLevel;
    /**
     * Wall-clock time taken in onCreate; onPause and onDestroy compare the elapsed time against
     * 2000 ms.
     */
    private long startTime;
    boolean touchMoveEnabled;
    float touchLastX;
    float touchLastY;
    float touchDownX;
    float touchDownY;
    long touchDownTime;
    /**
     * Stream id passed to soundPool.stop when hanging up and when releasing call resources.
     */
    int soundStreamId;
    /**
     * Pixel size of the whole display from onCreate; on API 19 and above getRealSize includes the
     * system bar area.
     */
    int screenHeight, screenWidth;
    /**
     * Set true by both the outgoing and the incoming hang-up button before their handler message
     * is sent.
     */
    boolean hungUp;
    /**
     * When true, hanging up and onDestroy stop the SDK video recording; onDestroy also clears it.
     */
    boolean recording;
    /**
     * Fetched from the SDK at the end of initViews; the incoming early-finish path returns before
     * this, leaving it unset.
     */
    EMVideoCallHelper videoCallHelper;
    WorkerThread workerThread;
    /**
     * Speaker flag; toggleMt sets it to the inverse of the button state, and answering an incoming
     * call sets it true.
     */
    boolean mtEnabled;
    boolean answered;
    /**
     * Gates showing and hiding menus in onClick, and picks the resume branch in onUserLeaveHint.
     */
    boolean callConnected;

    /**
     * Created in initViews with pathView as its canvas; onCreate calls initTouchListeners with
     * peerName only after initViews, because peerName is read from the intent there.
     */
    TrackPathBuilder videoPathHelper;

    private BrightnessProcessor cameraProcessor;

    class WorkerThread extends Thread {
    }

    {
        // Instance initializer; it runs at construction, before onCreate, so these defaults hold
        // while the screen is being set up.
        hungUp = false;
        recording = false;
        workerThread = null;
        pathView = null;
        previewLimit = -1;
        alphaLevel = 255;
        mtWasSelected = false;
        cameraProcessor = new BrightnessProcessor();
    }

    @Override
    public void onBackPressed() {
        // Copies the chronometer text into callDuration before the superclass handles the back
        // action.
        callDuration = callTimer.getText().toString();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // One switch over the tapped view's id; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_floodlight:
                floodlightButton.setSelected(!floodlightButton.isSelected());
                LogUtils.error(TAG, "btn_floodlight.isSelected()--->" + floodlightButton.isSelected());
                // The order string follows the new selected state: after toggling, selected sends
                // "01101000" and unselected sends the default "01001000", so two taps from rest
                // send the second and then the first.
                String order = "01001000";
                if (floodlightButton.isSelected()) {
                    LogUtils.error(TAG, "发送指令11");
                    order = "01101000";
                }
                // The order is converted by buildBinaryCommand and sent with a callback that holds
                // this screen.
                String orderMsg2 = NOrderUtils.getInstance().buildBinaryCommand(order);
                MessageSender.sendOrderMessageWithCallback("robot_order_content", orderMsg2, peerName, new VideoCallCallback(currentActivity));
                break;
            case R.id.btn_mt_switch:
                toggleMt();
                break;

            case R.id.btn_capture_image:
            {

                DateFormat dateInstance = DateFormat.getDateTimeInstance();
                Date date = new Date();
                String imageName = "NVideoCallActivity";
                // The file name is fixed, so each capture writes to the same jpg at the external
                // storage root and replaces the last one.
                String imagePath = Environment
                        .getExternalStorageDirectory() + "/"+ imageName+ ".jpg";
                boolean result = EMClient.getInstance().callManager().getVideoCallHelper().takePicture(imagePath);
                LogUtils.error(TAG, "截图结果---->" + result + "," + "------saved image to---->" + imagePath);

                // The capture result and path are handed to a runnable posted to the UI thread.
                runOnUiThread(new CaptureResultRunnable(this,result,imagePath));
            }
            break;
            case R.id.btn_track:
                // Track mode selects both the track and the normal-mode buttons together; entering
                // it shows the path canvas and hides the menus, head controls and joystick, and
                // leaving it reverses each step.
                if (!trackButton.isSelected()) {
                    normalModeButton.setText("手柄");
                    pathView.setVisibility(View.VISIBLE);
                    menuLayout.setVisibility(View.INVISIBLE);
                    headMoveLayout.setVisibility(View.INVISIBLE);
                    controlMoveView.setVisibility(View.INVISIBLE);
                    trackButton.setSelected(true);
                    normalModeButton.setSelected(true);
                } else {
                    normalModeButton.setText("轨迹");
                    pathView.setVisibility(View.INVISIBLE);
                    menuLayout.setVisibility(View.VISIBLE);
                    headMoveLayout.setVisibility(View.VISIBLE);
                    controlMoveView.setVisibility(View.VISIBLE);
                    normalModeButton.setSelected(false);
                    trackButton.setSelected(false);
                }
                break;

            case R.id.rly_menus:
                // Tapping the menu area hides the menus only outside track mode and only after the
                // call has connected.
                if (!trackButton.isSelected() && callConnected) {
                    hideMenus();
                }
                break;


            case R.id.opposite_surface:
                // Tapping the remote video brings the menus back under the same conditions, and
                // also only while touch-move is off.
                if (!trackButton.isSelected() && callConnected && !touchMoveEnabled) {
                    showMenus();

                }
                break;
            case R.id.local_surface:
                // Message 6 is handled by callHandler, which the superclass supplies.
                callHandler.sendEmptyMessage(6);
                break;
            case R.id.btn_bd_gd: // 挂电话按钮
                // Hang-up order: stop the outgoing tone, stop the timer and copy its text into
                // callDuration so saveCallRecord sees the final value, stop any recording, send
                // message 4, then send a servo command built from 0 to the peer.
                if (soundPool != null) {
                    soundPool.stop(soundStreamId);
                }
                callTimer.stop();
                callDuration = callTimer.getText().toString();
                hungUp = true;
                callStateText.setText(getResources().getString(R.string.hanging_up));
                LogUtils.error(TAG, "是否录像---->" + recording);
                if (recording) {
                    videoCallHelper.stopVideoRecord();
                }
                callHandler.sendEmptyMessage(4);
                MessageSender.sendOrderMessage("robot_order_content", NOrderUtils.getInstance().buildServoCommand(0), peerName);
                // 保存通话记录
                saveCallRecord();
                break;
            case R.id.btn_switch_normal:
                // Same swap as the track button, but only the normal-mode button's selection
                // changes; trackButton keeps its state.
                if (!normalModeButton.isSelected()) {
                    normalModeButton.setText("手柄");
                    pathView.setVisibility(View.VISIBLE);
                    menuLayout.setVisibility(View.INVISIBLE);
                    headMoveLayout.setVisibility(View.INVISIBLE);
                    controlMoveView.setVisibility(View.INVISIBLE);
                    normalModeButton.setSelected(true);
                } else {
                    normalModeButton.setText("轨迹");
                    pathView.setVisibility(View.INVISIBLE);
                    menuLayout.setVisibility(View.VISIBLE);
                    headMoveLayout.setVisibility(View.VISIBLE);
                    controlMoveView.setVisibility(View.VISIBLE);
                    normalModeButton.setSelected(false);
                }
                break;
            case R.id.btn_video_switch:
                // The emotion order follows the new state: selected sends "0", unselected sends
                // "1", under the "ctrol_show_emotion" key.
                boolean selected = !videoSwitchButton.isSelected();
                videoSwitchButton.setSelected(selected);
                String showEmotionOrderMsg = "0";
                if (!selected) {
                    showEmotionOrderMsg = "1";
                }
                MessageSender.sendOrderMessage("ctrol_show_emotion", showEmotionOrderMsg, peerName);
                break;

            case R.id.btn_voice_switch:
                toggleVoice();
                break;
            case R.id.btn_ld_jt: // 接听电话
                LogUtils.error(TAG, "正在接听..." + isIncoming);
                // 暂停响铃
                if (ringtone != null) {
                    ringtone.stop();
                }
                if (isIncoming) {
                    callStateText.setText("正在接听...");
                    callHandler.sendEmptyMessage(2);
                    answered = true;
                    mtEnabled = true;
                }
                break;
            case R.id.btn_ld_gd: // 拒绝接听
                // Rejecting marks the call ended and hung up, sends message 3, sends the same
                // servo command built from 0, and saves the record with callDuration as it stands.
                isCallEnded = true;
                hungUp = true;
                callStateText.setText(getResources().getString(R.string.hanging_up));
                callHandler.sendEmptyMessage(3);
                MessageSender.sendOrderMessage("robot_order_content", NOrderUtils.getInstance().buildServoCommand(0), peerName);
                // 保存通话记录
                saveCallRecord();
                break;

            case R.id.ib_video_min:
                LogUtils.error(TAG, "点击了缩小");
                break;

            case R.id.iv_headup:
                MessageSender.sendOrderMessage(
                        "robot_order_content", NOrderUtils.getInstance().buildAngleIncrease(),
                        peerName);
                break;
            case R.id.iv_arrow_left:
                // Left and right differ only in the first argument given to buildSpecialCommand,
                // 24 for left and 23 for right; the other three values match.
                MessageSender.sendOrderMessage(
                        "robot_order_content",
                        CommandEncoder.getInstance().buildSpecialCommand(24, 30, 20, 20),
                        peerName);
                break;
            case R.id.iv_arrow_right:
                MessageSender.sendOrderMessage(
                        "robot_order_content",
                        CommandEncoder.getInstance().buildSpecialCommand(23, 30, 20, 20),
                        peerName);
                break;
            case R.id.iv_headdown:
                MessageSender.sendOrderMessage(
                        "robot_order_content", NOrderUtils.getInstance().buildAngleDecrease(),
                        peerName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; if the activity is being recreated from saved state it
        // finishes at once instead of rebuilding the call screen, so initViews and the receiver
        // never run on that path.
        super.onCreate(savedInstanceState);
        currentActivity = this;
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // requestWindowFeature has to be called before setContentView, which is why the title bar
        // is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_video_call);
        // Added to the shared activity stack here and removed in onDestroy.
        BaseActivity.activityStack.add(this);
        callType = 1;
        // Held true for the life of this screen and reset to false in onDestroy.
        ChatHelper.getInstance().loginInProgress = true;
        // These flags let the call screen appear over the lock screen, wake the display and keep
        // it on during the call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize on KitKat and above counts the system decoration area; older versions use
        // getSize, which leaves it out.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            display.getRealSize(point);
        }else {
            display.getSize(point);
        }
        screenHeight = point.y;
        screenWidth = point.x;
        TAG = NVideoCallActivity.class.getSimpleName();
        startTime = System.currentTimeMillis();
        // initViews must run before initTouchListeners because it creates videoPathHelper and
        // reads peerName.
        initViews();
        videoPathHelper.initTouchListeners(peerName, this);
    }

    @Override
    protected void onDestroy() {
        // A lifetime under 2000 ms shows the camera-permission hint; for example a screen
        // destroyed 1500 ms after creation shows the toast, and one destroyed at 2500 ms does not.
        previewLimit = 640;
        LogUtils.error(TAG, "通话onDestroy----》" + (System.currentTimeMillis() - startTime));
        long duration = System.currentTimeMillis() - startTime;
        if (duration < 2000) {
            ToastUtils.showToast(this, getResources().getString(R.string.permission_hint_open_camera));
        }
        BaseActivity.activityStack.remove(this);
        ChatHelper.getInstance().loginInProgress = false;
        // Null when onCreate finished early from saved state, since the receiver is only built in
        // initViews.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        // A recording still running when the screen is destroyed is stopped and the flag cleared.
        if (recording) {
            videoCallHelper.stopVideoRecord();
            recording = false;
        }
        // Any exception in this block is printed and skips the remaining steps, including
        // endCall2, but super.onDestroy still runs after it.
        try {
            localSurfaceView.getRenderer().dispose();
            localSurfaceView = null;
            remoteSurfaceView.getRenderer().dispose();
            remoteSurfaceView = null;
            endCall2();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the task to the background without finishing, so the call keeps
        // running, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        LogUtils.error(TAG, "VideoonPause");
        LogUtils.error(TAG, "时间为---->" + (System.currentTimeMillis() - startTime));
        // Within 2000 ms of creation a short-duration task is posted to the UI thread before the
        // superclass pause runs.
        if ((System.currentTimeMillis()-startTime)<2000) {
            LogUtils.error(TAG, "时间小于2秒");
            runOnUiThread(new VideoCallShortDurationTask(this));
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only incoming calls resume video transfer here, which undoes the pause that
        // onUserLeaveHint applies to an incoming call that has not connected.
        if (isIncoming) {
            try {
                EMClient.getInstance()
                .callManager().resumeVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {

        LogUtils.error(TAG, "onStop");
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.error(TAG, "点击了onTouch," +
                "isOpenTouchMove=" + touchMoveEnabled);
        // Logs and consumes every touch it receives.
        return true;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // A connected call resumes video transfer when the user leaves; an unconnected incoming
        // call pauses it; an unconnected outgoing call changes nothing.
        if (callConnected) {
            try {
                EMClient.getInstance()
                .callManager().resumeVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else if (isIncoming) {
            try {
                EMClient.getInstance()
                .callManager().pauseVideoTransfer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏菜单控件
     */
    final void hideMenus() {
        // Layouts and the control checkbox become GONE, while the speed and adjust checkboxes
        // become INVISIBLE and keep their space; the collision checkbox is left as it is.
        menuLayout.setVisibility(View.GONE);
        headMoveLayout.setVisibility(View.GONE);
        controlMoveView.setVisibility(View.GONE);
        trackButton.setVisibility(View.GONE);
        speedCheckBox.setVisibility(View.INVISIBLE);
        adjustCheckBox.setVisibility(View.INVISIBLE);
        ctrlCheckBox.setVisibility(View.GONE);

    }

    /**
     * 初始化界面
     */
    private void initViews() {
        hideBottomUIMenu();
        // The path helper must exist before pathView is found, because the next steps assign the
        // view to it as its canvas.
        videoPathHelper = new TrackPathBuilder();
        LogUtils.error(TAG, "麦克开关---->" + audioManager.isSpeakerphoneOn());

        pathView = (DrawingWithBezier) findViewById(R.id.dw_video_path);
        videoPathHelper.canvasView = pathView;
        remoteSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
        trackButton = (Button) findViewById(R.id.btn_track);
        trackButton.setOnClickListener(this);
        floodlightButton = (Button) findViewById(R.id.btn_floodlight);
        floodlightButton.setOnClickListener(this);
        remoteSurfaceView.setOnClickListener(this);

        localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_surface);
        localSurfaceView.setOnClickListener(this);
        nickText = (TextView) findViewById(R.id.tv_nick);
        callStateText = (TextView) findViewById(R.id.tv_call_state);
        callTimer = (MyChronometer) findViewById(R.id.chronometer);
        ctrlSurfaceView = (CtrolSurfaceView) findViewById(R.id.csv_yg);

        controlMoveView = (ControlDirectionView) findViewById(R.id.control_move);

        outgoingLayout = (LinearLayout) findViewById(R.id.rly_video_bd);
        incomingLayout = (RelativeLayout) findViewById(R.id.rly_video_ld);
        menuLayout = (RelativeLayout) findViewById(R.id.rly_menus);
        menuLayout.setOnClickListener(this);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rly_nvideo_bg);

        headMoveLayout = (LinearLayout) findViewById(R.id.lly_head_move);
        minimizeButton = (ImageButton) findViewById(R.id.ib_video_min);
        minimizeButton.setOnClickListener(this);
        normalModeButton = (Button) findViewById(R.id.btn_switch_normal);
        normalModeButton.setOnClickListener(this);
        videoSwitchButton = (Button) findViewById(R.id.btn_video_switch);
        videoSwitchButton.setOnClickListener(this);
        voiceSwitchButton = (Button) findViewById(R.id.btn_voice_switch);
        voiceSwitchButton.setOnClickListener(this);

        mtSwitchButton = (Button) findViewById(R.id.btn_mt_switch);
        mtSwitchButton.setOnClickListener(this);
        outgoingHangUpButton = (Button) findViewById(R.id.btn_bd_gd);
        outgoingHangUpButton.setOnClickListener(this);
        incomingHangUpButton = (Button) findViewById(R.id.btn_ld_gd);
        incomingHangUpButton.setOnClickListener(this);
        incomingAnswerButton = (Button) findViewById(R.id.btn_ld_jt);
        incomingAnswerButton.setOnClickListener(this);

        captureButton = (Button) findViewById(R.id.btn_capture_image);
        captureButton.setOnClickListener(this);
        headUpButton = (ImageView) findViewById(R.id.iv_headup);
        headUpButton.setOnClickListener(this);
        arrowLeftView= (ImageView) findViewById(R.id.iv_arrow_left);
        arrowRightView= (ImageView) findViewById(R.id.iv_arrow_right);
        arrowRightView.setOnClickListener(this);
        arrowLeftView.setOnClickListener(this);
        headDownButton = (ImageView) findViewById(R.id.iv_headdown);
        headDownButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(NRobotDetailActivity.lastState) && Integer.parseInt(NRobotDetailActivity.lastState)>=20) {

            headUpButton.setVisibility(View.INVISIBLE);
            headDownButton.setVisibility(View.INVISIBLE);
        }

        // 默认翻转按钮隐藏
        headUpButton.setVisibility(View.INVISIBLE);
        headDownButton.setVisibility(View.INVISIBLE);
        // Each screen gets a fresh random message id.
        messageId = UUID.randomUUID().toString();
        // A missing isComingCall extra defaults to false, so the screen then treats the call as
        // outgoing.
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        peerName = getIntent().getStringExtra("username");
        nickname = getIntent().getStringExtra("nickname");
        // Falls back to peerName when the nickname is null or empty.
        nickText
                .setText(TextUtils.isEmpty(nickname) ? peerName : nickname);
        // Keeps the local preview drawn above the remote video surface.
        localSurfaceView.setZOrderMediaOverlay(true);
        localSurfaceView.setZOrderOnTop(true);

        closeReceiver = new CloseReceiver();
        String broadcastString = "com.teldelio.robot.ui_close";
        IntentFilter intentFilter = new IntentFilter(broadcastString);
        // Not exported: only the app's relay of the robot's messages reaches it, no other app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, intentFilter);
        }
        controlMoveView.setMoveListener(new VideoCallDirectionListener(this));

        speedCheckBox = (CheckBox) findViewById(R.id.cb_speed);
        adjustCheckBox = (CheckBox) findViewById(R.id.cb_adjust);
        ctrlCheckBox = (CheckBox) findViewById(R.id.cb_ctrl);
        collisionCheckBox = (CheckBox) findViewById(R.id.cb_collision);

        // Every checkbox listener gets this screen through currentActivity.
        speedCheckBox.setOnCheckedChangeListener(new VideoCallSpeedListener(currentActivity));
        adjustCheckBox.setOnCheckedChangeListener(new AdjustModeCheckListener(currentActivity));
        ctrlCheckBox.setOnCheckedChangeListener(new VideoModeCheckListener(currentActivity));
        collisionCheckBox.setOnCheckedChangeListener(new VideoCallCheckedListener(currentActivity));

        controlMoveView.setCollision(255);
        videoPathHelper.setEnabled(true);

        ctrlFrame = (FrameLayout) findViewById(R.id.fl_ctrl);
        ctrlFrame.setOnTouchListener(new CallScreenTouchListener(currentActivity));

        // The state listener is registered before either branch runs, so state changes during
        // dialing or ringing reach it.
        registerCallStateListener();
        if (!isIncoming) {

            // A SoundPool limited to one stream on the ring channel; load is asynchronous, so
            // soundId can only be played once loading finishes.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);

            String st = getResources().getString(
                    R.string.Are_connected_to_each_other);
            callStateText.setText(st);
            // 拨打视频通话
            EMClient.getInstance().callManager()
                    .setSurfaceView(localSurfaceView, remoteSurfaceView);
            callHandler.sendEmptyMessage(0);

            callHandler.postDelayed(new CallStateRefreshTask(currentActivity),300);
            outgoingLayout.setVisibility(View.VISIBLE);
            incomingLayout.setVisibility(View.GONE);
        } else { // 有来电
            LogUtils.error(TAG, "--->" + EMClient.getInstance()
                    .callManager().getCallState());

            // An incoming call the SDK already reports as IDLE or DISCONNECTED finishes the
            // screen; the return skips the 60 s timer and the video helper fetch.
            if (EMClient.getInstance().callManager()
                    .getCallState() == EMCallStateChangeListener.CallState.IDLE
                    || EMClient.getInstance().callManager()
                    .getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) { // 电话已挂断
                finish();
                return;
            }
            outgoingLayout.setVisibility(View.GONE);
            incomingLayout.setVisibility(View.VISIBLE);
            Uri ringUri = Uri.parse("android.resource://" + getPackageName()
                    + "/" + R.raw.em_incoming);
            // Audio is switched to ringtone mode with the speaker on before the ringtone is
            // created and played.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            // set up ringtone
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            playRingtone();
            EMClient.getInstance().callManager()
                    .setSurfaceView(localSurfaceView, remoteSurfaceView);

        }

        // Removing any pending copy first keeps a single hangUpTask scheduled, 60 * 1000 = 60000
        // ms after setup.
        callHandler.removeCallbacks(hangUpTask);
        callHandler.postDelayed(hangUpTask, 60 * 1000);

        videoCallHelper = EMClient.getInstance()
                .callManager().getVideoCallHelper();

    }

    /**
     * 显示菜单控件
     */
    final void showMenus() {
        // Restores what hideMenus hid, except trackButton, which stays GONE in both methods.
        menuLayout.setVisibility(View.VISIBLE);
        headMoveLayout.setVisibility(View.VISIBLE);
        controlMoveView.setVisibility(View.VISIBLE);
        trackButton.setVisibility(View.GONE);
        speedCheckBox.setVisibility(View.VISIBLE);
        adjustCheckBox.setVisibility(View.VISIBLE);
        ctrlCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHeadsetUnplugged() {
        LogUtils.error(TAG, "耳机拔出子类");

        // Re-enables the speaker switch that onHeadsetPlugged disabled.
        mtSwitchButton.setEnabled(true);
        LogUtils.error(TAG, "isSelectedMt---->" + mtWasSelected);
        // The speaker is restored only if it was selected when the headset went in. mtWasSelected
        // is written at each plug-in, and is false when the speaker was off then.
        if (mtWasSelected) {
            enableSpeakerphone();
            mtSwitchButton.setSelected(mtWasSelected);
        }
    }

    /**
     * 注册通话状态监听
     */
    void registerCallStateListener() {
        // removeCallStateListener must later be given this same instance for the SDK to drop it.
        callStateListener = new VideoCallStateListener2(currentActivity);
        EMClient.getInstance().callManager()
                .addCallStateChangeListener(callStateListener);
    }

    /**
     * 网络断开后延迟处理
     */
    protected void handleNetworkDisconnected() {
        LogUtils.error(TAG, "---dealNetWorkDisconnected---");
        // The network check task runs 5000 ms after the disconnect is reported.
        callHandler.postDelayed(new VideoCallNetworkCheckTask(currentActivity),5000);
    }

    /**
     * 隐藏底部导航栏
     */
    protected void hideBottomUIMenu() {
        LogUtils.error(TAG, "hideBottomUIMenu------>" + Build.VERSION.SDK_INT);
        int api = Build.VERSION.SDK_INT;
        // API 12 to 18 only hide the navigation bar; API 19 and above set a combined flag value on
        // the decor view; older versions change nothing.
        if (api > 11 && api < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = 0x00001006;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 是否禁音
     */
    public void toggleVoice() {
        // The flag flips only when the SDK call succeeds, and the button follows the flag.
        if (voicePaused) {
            try {
                EMClient.getInstance()
                        .callManager().resumeVoiceTransfer();
                voicePaused = false;
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        } else {
            try {
                EMClient.getInstance()
                        .callManager().pauseVoiceTransfer();
                voicePaused = true;
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        voiceSwitchButton.setSelected(voicePaused);
    }

    /**
     * 播放铃音
     */
    public void playRingtone() {
        // Requires ringtone to be non-null, which only the incoming branch of initViews ensures;
        // stream type and looping are set before play starts.
        ringtone.setStreamType(AudioManager.STREAM_RING);

        loopRingtone(ringtone);

        ringtone.play();
    }

    /**
     * 取消通话状态的监听
     */
    void removeCallStateListener() {
        EMClient.getInstance().callManager()
                .removeCallStateChangeListener(callStateListener);
    }

    /**
     * 通话结束后停止提示音和铃声
     */
    void releaseCallResources() {
        // Each is checked for null because soundPool is only created for outgoing calls and
        // ringtone only for incoming ones.
        if (soundPool != null) {
            soundPool.stop(soundStreamId);
        }
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    public void startBackgroundTask() {
        // Each call starts a new thread running the poll runnable with this screen.
        new Thread(new NVideoCallPollRunnable(this)).start();

    }

    /**
     * 切换免提
     */
    public void toggleMt() {
        // The new state is the inverse of the button: an unselected button turns the speaker on
        // and becomes selected, while a selected one routes through onBluetoothConnected and
        // becomes unselected.
        mtEnabled = !mtSwitchButton.isSelected();
        if (mtEnabled) {
            enableSpeakerphone();
        } else {
            onBluetoothConnected();
        }
        mtSwitchButton.setSelected(mtEnabled);
    }

    @Override
    protected void onHeadsetPlugged() {
        LogUtils.error(TAG, "耳机插入子类");
        // With the speaker on at plug-in, audio is routed through onBluetoothConnected and the
        // button's state is saved before it is cleared; in either case the switch is disabled
        // while the headset is in.
        if (audioManager.isSpeakerphoneOn()) {
            onBluetoothConnected();
            mtWasSelected = mtSwitchButton.isSelected();
            mtSwitchButton.setSelected(false);
        } else {
            mtWasSelected = false;
        }
        mtSwitchButton.setEnabled(false);
    }

    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("order");
            // On the close action the SDK call is ended, with any exception printed so the record
            // is still saved, then the duration is captured, RESULT_OK is set and the screen
            // finishes.
            if ("com.teldelio.robot.ui_close".equals(action)) {
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callDuration = callTimer.getText().toString();
                saveCallRecord();
                NVideoCallActivity.this.setResult(RESULT_OK);
                finish();

            }
        }

    }

    /**
     * 调节亮度
     */
    class BrightnessProcessor implements EMCallManager.EMCameraDataProcessor {
        /**
         * Signed offset added to each luma byte; at 0 the pass only clamps values into range.
         */
        byte brightness = 0;

        @Override
        public synchronized void onProcessData(byte[] data, Camera camera, int width, int height, int rotateAngle) {
            int newy = 0;
            // Treats the first width * height bytes as the luma plane, which comes first in the
            // NV21 preview format.
            int ysize = width * height;

            for (int i = 0; i < ysize; i++) {
                // Each byte is masked to 0 to 255, shifted by brightness and clamped to 16 to 235;
                // for example 250 becomes 235, 10 becomes 16, and 100 with an offset of 20 becomes
                // 120.
                newy = data[i] & 0x00FF;
                newy += brightness;
                if (newy < 16) {
                    newy = 16;
                }
                if (newy > 235) {
                    newy = 235;
                }

                data[i] = (byte) newy;
            }
        }
    }

    private void loopRingtone(Ringtone ringtone) {
        Field field = null;
        try {
            // Reads Ringtone's private mLocalPlayer field through reflection to turn on looping;
            // if the field is missing or cannot be read the error is printed and the ringtone
            // plays without looping.
            field = Ringtone.class.getDeclaredField("mLocalPlayer");
            field.setAccessible(true);
            try {
                MediaPlayer mediaPlayer = (MediaPlayer) field.get(ringtone);
                mediaPlayer.setLooping(true);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

}
