/*
 * Runs a video call with a robot peer and sends it control orders as messages. onCreate sets up a
 * full-screen window that can show over the lock screen, then initViews wires the drawing,
 * joystick, mute, speaker and phrase widgets, binds the local and remote call surfaces and
 * registers the call-state listener. An outgoing call is dialled once the remote surface first
 * changes size; an incoming one rings with the default ringtone. Every control sends a named order
 * string with a value to peerName through MessageSender. The back key, onPause and the close
 * broadcast each try to end the call, and the onPause and broadcast paths always save the call
 * record and finish.
 */
package com.teldelio.user.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.ServerConfig;
import com.teldelio.user.utils.CallSurfaceHelper;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.CtrolSurfaceView;
import com.teldelio.user.view.commonview.DrawingWithBezier;
import com.teldelio.user.view.commonview.TitleBar;

import java.util.UUID;

/**
 * Call fields such as peerName, isIncoming, audioManager, soundPool and callStateListener are
 * inherited from CallActivity and filled in by initViews.
 */
public class RobotCtrolActivity extends CallActivity {
    private SurfaceHolder localHolder;
    private SurfaceHolder remoteHolder;
    TitleBar titleBar;

    private EMVideoCallHelper videoCallHelper;

    private CallSurfaceHelper videoCallController;
    private EMCallSurfaceView localSurface;
    private EMCallSurfaceView remoteSurface;
    int streamId;

    /**
     * muted and handsFreeOn mirror what the mute and speaker icons show, so each toggle reads the
     * flag, swaps the icon and flips the flag together.
     */
    private boolean muted;
    private ImageView muteButton;
    private ImageView handsFreeButton;
    private boolean handsFreeOn;

    DrawingWithBezier pathView;
    CtrolSurfaceView controlSurfaceView;
    private Spinner speakTextSpinner;

    Handler uiHandler = new Handler();

    boolean callEndedByUser = false;

    boolean videoPageVisible = true;

    private ServerConfig serverConfig = new ServerConfig();

    boolean speakerphoneEnabled;

    /**
     * Starts at 0; only the head-light button listeners get this activity, so any change to the
     * level goes through them.
     */
    int headLightLevel = 0;

    boolean isSpeaking = false;

    ArrayAdapter<String> speakTextAdapter = null;

    /**
     * Phrases listed in the speak-text spinner, in adapter order; the first two entries hold only
     * punctuation.
     */
    String[] speakTexts = {"...........",
            "＊＊＊＊＊＊＊",
            "大家好，我是蛋壳，今年1岁啦，以后我们就是一家人了，我想一直陪在你们身边。为什么我的眼里常含泪水，因为我对这个家爱得深沉。",
            "大家好，我叫蛋壳，今天出来溜达溜达，本来可以靠实力吃饭，我却偏偏要靠脸，唉!",
            "你好，帅哥，交个朋友吧！",
            "你好，美女，交个朋友吧！",
            "想知道是谁在控制我吗？那么，给个鼓励的掌声吧！",
            "哎呀，走过头了！",
            "哎呀，撞脑袋了！",
            "快把我转晕了！",
            "此处应该有掌声，掌声，掌声！",
            "唱一首西游记的主题曲云宫迅音！",
            "请大家鼓掌吧！",
            "讲一个白雪公主的童话故事",
            "讲一个豌豆公主的童话故事",
            "本来想跟大家多聊聊，但是帅的人总是很忙，那么下次再见咯！"};

    boolean videoPageVisibleUnused = false;


    /**
     * When the speaker is on, calls onBluetoothConnected and shows the normal icon; otherwise
     * enables the speakerphone and shows the on icon, so repeated taps alternate between the two.
     */
    final void toggleSpeaker() {
        if (this.handsFreeOn) {
            this.onBluetoothConnected();
            this.handsFreeButton.setImageResource(R.drawable.em_icon_speaker_normal);
            this.handsFreeOn = false;
        } else {
            this.enableSpeakerphone();
            this.handsFreeButton.setImageResource(R.drawable.em_icon_speaker_on);
            this.handsFreeOn = true;
        }
    }

    /**
     * Surface callbacks and the call-state listener are attached before dialling, because dialling
     * itself happens in VideoSurfaceCallback once the remote surface reports a size.
     */
    private void initViews() {
        findViewById(R.id.btn_head_up).setOnClickListener(new HeadLightClickListener2(this));
        findViewById(R.id.btn_head_down).setOnClickListener(new HeadLightDecreaseListener(this));

        pathView = (DrawingWithBezier) findViewById(R.id.dwb_path);
        pathView.setOnTouchUpListener(new BezierPointsCallback(this));

        controlSurfaceView = (CtrolSurfaceView) findViewById(R.id.csv_yg);
        controlSurfaceView.setMoveListener(new BluetoothMoveListener(this));
        controlSurfaceView.setZOrderOnTop(true);//因为两个surfaceview的位置重叠
        controlSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);//设置背景为透明的

        muteButton = (ImageView) findViewById(R.id.iv_mute);
        muteButton.setOnClickListener(new RobotCtrolClickListener(this));
        handsFreeButton = (ImageView) findViewById(R.id.iv_handsfree);
        handsFreeButton.setOnClickListener(new RobotCtrolClickListener2(this));
        titleBar = (TitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new ControlModeToggleListener(this));
        titleBar.setLeftClick(new RobotCallEndListener(this));
        titleBar.setBackgroundAlpha(33);

        // A fresh random id is made for each screen, so two sessions never share a messageId.
        messageId = UUID.randomUUID().toString();
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        peerName = getIntent().getStringExtra("username");
        titleBar.setTitleText(peerName);
        localSurface = (EMCallSurfaceView) findViewById(R.id.local_surface);
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        localHolder = localSurface.getHolder();
        // The controller wraps the SDK video helper and the local holder; LocalSurfaceCallback
        // starts capture through it and VideoSurfaceCallback uses its started flag to dial only
        // once.
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        videoCallController = new CallSurfaceHelper(videoCallHelper, localHolder);
        remoteSurface = (EMCallSurfaceView)findViewById(R.id.opposite_surface);
        remoteHolder = remoteSurface.getHolder();
        EMClient.getInstance().callManager().setSurfaceView(localSurface, remoteSurface);
        localHolder.addCallback(new LocalSurfaceCallback());
        remoteHolder.addCallback(new VideoSurfaceCallback());
        registerCallStateListener();

        // For an outgoing call the title shows a connecting text and the outgoing tone is loaded,
        // and a state refresher runs after 300 ms.
        if (!isIncoming) {
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);
            String st = getResources().getString(R.string.Are_connected_to_each_other);
            titleBar.setTitleText(st);

            uiHandler.postDelayed(new RobotStateRefresher(this), 300);
        } else {
            // For an incoming call the ringtone is played in ringtone mode with the speakerphone
            // forced on so it can be heard.
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();

        }

        // The left title-bar button gets a second listener here, after RobotCallEndListener was
        // set above.
        titleBar.setLeftClick(new BackClickListener(this));
        // The audio route starts with hands-free off, matching the normal speaker icon and
        // handsFreeOn = false.
        onBluetoothConnected();
        handsFreeButton.setImageResource(R.drawable.em_icon_speaker_normal);
        handsFreeOn = false;
        speakTextSpinner = (Spinner)findViewById(R.id.sp_speak_text);
        this.speakTextAdapter = new ArrayAdapter<>(this, R.layout.sp_title, speakTexts);
        this.speakTextAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.speakTextSpinner.setAdapter(speakTextAdapter);
        this.speakTextSpinner.setOnItemSelectedListener(new RobotCtrolItemSelectListener(this));

        localSurface.setOnClickListener(new RobotCtrolEmotionClickListener(this));

    }

    /**
     * Maps button ids to orders; for example the close-feedback button sends order_robot_feedback
     * with "1" and the open one sends "0". Ids not listed send nothing.
     */
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_close_feedback:
                MessageSender.sendOrderMessage("order_robot_feedback", "1", peerName);
                break;
            case R.id.btn_open_feedback:
                MessageSender.sendOrderMessage("order_robot_feedback", "0", peerName);
                break;
            case R.id.btn_robot_stop:
                // Stop is sent as a move order carrying serverConfig.defaultCodeA.
                MessageSender.sendOrderMessage("order_blutooth_move", serverConfig.defaultCodeA, peerName);
                break;
            case R.id.btn_show_face:
                MessageSender.sendOrderMessage("ctrol_show_emotion", "1", peerName);
                break;

        }
    }

    /**
     * Sends order_curvemove with an empty value.
     */
    public void curveMove(View view) {
        MessageSender.sendOrderMessage("order_curvemove", "", peerName);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the system is recreating the activity, so it finishes at once
        // instead of restoring a call that is no longer set up.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_robot_ctrol);

        // While this screen lives it sits on the shared activity stack and loginInProgress stays
        // true; onDestroy undoes both.
        BaseActivity.activityStack.add(this);
        ChatHelper.getInstance().loginInProgress = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();



        /*****************************注册广播监听控制端关闭机器人****************************/
        this.closeReceiver = new CloseBroadcastReceiver();
        // Registered last, after initViews, so a close broadcast always finds the call fields
        // already set.
        IntentFilter ifilter = new IntentFilter(CLOSE_ROBOT_ACTION);
        // Not exported: only the app's relay of the robot's messages reaches it, no other app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.closeReceiver, ifilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.closeReceiver, ifilter);
        }
        /********************************************************************************/
    }

    class CloseBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter holds only this one action. A
            // missing active call is logged, and the record is still saved before returning
            // RESULT_OK.
            if (CLOSE_ROBOT_ACTION.equals(intent.getAction())) {
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (EMNoActiveCallException e) {
                    e.printStackTrace();
                }
                saveCallRecord();
                RobotCtrolActivity.this.setResult(RESULT_OK);
                finish();
            }
        }
    }


    private CloseBroadcastReceiver closeReceiver;

    static final String CLOSE_ROBOT_ACTION = "com.teldelio.robot.ui_close_ctrol";


    @Override
    protected void onDestroy() {
        // Reverses onCreate's stack entry and flag, and unregisters the receiver so it cannot fire
        // after the activity is gone.
        BaseActivity.activityStack.remove(this);
        ChatHelper.getInstance().loginInProgress = false;
        if (this.closeReceiver != null) {
            this.unregisterReceiver(this.closeReceiver);
        }
        this.onBluetoothConnected();

        // Renderers are released in order; any exception is swallowed, and the steps after the
        // failing one are skipped.
        try {
            localSurface.getRenderer().dispose();
            localSurface = null;
            remoteSurface.getRenderer().dispose();
            remoteSurface = null;
            videoCallController = null;
        } catch (Exception e) {
        }


        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the outgoing tone and marks the end as the user's. The record is saved and
        // the screen closed here only when endCall throws.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (soundPool != null) {
                soundPool.stop(streamId);
            }
            callEndedByUser = true;
            try {
                EMClient.getInstance().callManager().endCall();
            } catch (Exception e) {
                e.printStackTrace();
                saveCallRecord();
                finish();
            }
        }
        // Returns true for every key, so no key event reaches the default handling, including the
        // default back action.
        return true;
    }


    /**
     * Leaving the foreground always ends the call, saves the record and closes the screen, even
     * when there was no active call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
        saveCallRecord();
        finish();
    }


    public void robotSpeaWithText(View view) {
        // Sends the same phrase as speakTexts[3] as an order_robotsay message.
        MessageSender.sendOrderMessage("order_robotsay", "大家好，我叫蛋壳，今天出来溜达溜达，本来可以靠实力吃饭，我却偏偏要靠脸，唉!", peerName);

    }

    public void robotSpeak(View view) {
        // Sends ctrol_show_emotion with an empty value, while the show-face button sends "1".
        MessageSender.sendOrderMessage("ctrol_show_emotion", "", peerName);
    }

    /**
     * Opens RobotVideoActivity as an outgoing call to the same peer in a new task; it sends no
     * order message.
     */
    public void sendOrder(View view) {
        startActivity(new Intent(this, RobotVideoActivity.class)
                .putExtra("username", peerName)
                .putExtra("isComingCall", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void toVideoPage(View view) {
        // The flag starts false and is not changed in this class, so the order is sent.
        if (videoPageVisibleUnused) {
            return;
        }
        MessageSender.sendOrderMessage("orderOther", "来自控制端的信息", peerName);
    }

    /**
     * Keeps the listener in the inherited callStateListener field as well as registering it with
     * the call manager.
     */
    void registerCallStateListener() {
        callStateListener = new CallStateListener2(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    /**
     * Flips the microphone mute through audioManager and swaps the mute icon to match.
     */
    public void toggleMute() {
        if (this.muted) {
            muteButton.setImageResource(R.drawable.em_icon_mute_normal);
            audioManager.setMicrophoneMute(false);
            this.muted = false;
        } else {
            muteButton.setImageResource(R.drawable.em_icon_mute_on);
            audioManager.setMicrophoneMute(true);
            this.muted = true;
        }
    }

    class LocalSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Capture restarts with argument 1 on every size or format change of the local
            // surface.
            videoCallController.startCapture(1);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    }

    class VideoSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            // The started flag is set only after makeVideoCall succeeds, so if the service is not
            // ready the toast shows and the next surface change dials again. Incoming calls never
            // dial here.
            if (!videoCallController.isStarted()) {
                if (!isIncoming) {

                    // 拨打videocall
                    try {
                        EMClient.getInstance().callManager().makeVideoCall(peerName);
                        videoCallController.setStarted(true);
                    } catch (EMServiceNotReadyException e) {

                        Toast.makeText(RobotCtrolActivity.this, R.string.Is_not_yet_connected_to_the_server, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Marks the remote holder as GPU-backed as soon as the surface exists.
            holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }
}
