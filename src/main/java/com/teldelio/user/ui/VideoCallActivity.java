/*
 * Runs one video call, outgoing or incoming, on a screen that stays on and shows over the lock
 * screen. onCreate reads the peer from the intent and registers VideoCallStateListener3 before any
 * call step. It then either binds the surfaces, plays the outgoing tone and sends MSG_CODE_0 to
 * callHandler, or rings and waits for the user; both paths schedule hangUpTask for 60 s. onClick
 * hands refuse, answer and hang-up to callHandler as messages, and toggles mute, speaker, video
 * transfer and the stats overlay itself. onDestroy clears the login flag and calls endCall2.
 */
package com.teldelio.user.ui;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.R;
import com.teldelio.user.utils.ChatHelper;

import java.util.UUID;

/**
 * 视频通话页面: places a video call to "username" or, with "isComingCall", rings for one (VideoCallTransActivity
 * hands incoming calls here). VideoCallStateListener3 shows the call's states; the buttons answer, refuse, hang
 * up, mute, switch the speaker, pause the video, take a picture and show the stream's figures.
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener {
    LinearLayout comingCallLayout;            // 来电的按钮布局
    private Button refuseButton;              // 拒绝按钮
    private Button answerButton;              // 接听按钮
    private Button hangupButton;              // 挂断按钮
    private ImageView muteImage;              // 静音按钮
    ImageView speakerButton;                  // 免提按钮
    private Button videoPauseButton;          // 暂停视频按钮
    TextView callStateText;                   // 通话状态
    TextView networkTipView;                  // 网络状态提示
    TextView statsText;                       // 视频流数据
    Chronometer callTimer;                    // 通话时长
    View splashView;                          // 结束时淡出的根布局
    boolean answered;                         // 是否已接听
    boolean hungUp;                           // 是否由自己挂断
    boolean connected;                        // 是否已接通
    boolean ready;
    boolean showCallStats;                    // 是否显示视频流数据
    /**
     * Microphone mute state; it starts false, so the first tap on the mute button mutes and the
     * next one unmutes.
     */
    private boolean muted;
    /**
     * Speaker state; it starts false, so the first tap calls enableSpeakerphone.
     */
    private boolean speakerOn;
    /**
     * Video call helper taken from the call manager in onCreate; the capture button uses it to
     * save a picture of the stream.
     */
    EMVideoCallHelper streamInfo;
    /**
     * Created with the activity on the main thread, so its tasks run there; it delays the outgoing
     * tone by 300 ms.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt instance closes at once instead of setting up a call again.
        if (savedInstanceState != null) {
            // finish() does not stop the rest of onCreate, so the return is needed to skip the
            // setup.
            finish();
            return;
        }
        setContentView(R.layout.activity_video_call);
        callType = 1;
        // Set for the life of this screen; onDestroy sets it back to false.
        ChatHelper.getInstance().loginInProgress = true;
        // Keeping the screen on, dismissing the keyguard, showing when locked and turning the
        // screen on let the call be seen and handled on a locked, sleeping device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        splashView = findViewById(R.id.root_layout);
        localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_surface);
        remoteSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
        comingCallLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
        refuseButton = (Button) findViewById(R.id.btn_refuse_call);
        answerButton = (Button) findViewById(R.id.btn_answer_call);
        hangupButton = (Button) findViewById(R.id.btn_hangup_call);
        muteImage = (ImageView) findViewById(R.id.iv_mute);
        speakerButton = (ImageView) findViewById(R.id.iv_handsfree);
        videoPauseButton = (Button) findViewById(R.id.btn_video_switch);
        callStateText = (TextView) findViewById(R.id.tv_call_state);
        networkTipView = (TextView) findViewById(R.id.tv_network_status);
        statsText = (TextView) findViewById(R.id.tv_call_monitor);
        callTimer = (Chronometer) findViewById(R.id.chronometer);
        TextView nickText = (TextView) findViewById(R.id.tv_nick);
        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteImage.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        videoPauseButton.setOnClickListener(this);
        findViewById(R.id.btn_capture_image).setOnClickListener(this);
        findViewById(R.id.btn_monitor).setOnClickListener(this);

        // A fresh random id for each screen instance.
        messageId = UUID.randomUUID().toString();
        peerName = getIntent().getStringExtra("username");
        nickname = getIntent().getStringExtra("nickname");
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        // When the nickname is null or empty, as in a call started with only "username", the peer
        // name is shown instead.
        nickText.setText(TextUtils.isEmpty(nickname) ? peerName : nickname);
        streamInfo = EMClient.getInstance().callManager().getVideoCallHelper();

        // 注册通话状态监听, before the call is placed or answered so that no state is missed
        callStateListener = new VideoCallStateListener3(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        if (!isIncoming) { // 拨打视频通话
            // A pool of at most one stream on the ring channel. load returns soundId at once but
            // loads asynchronously, so the tone is not played here.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);
            comingCallLayout.setVisibility(View.INVISIBLE);
            callStateText.setText(R.string.Are_connected_to_each_other);
            // The local and remote views are bound before the call is placed, so video has
            // somewhere to appear once the call connects.
            EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);
            callHandler.sendEmptyMessage(MSG_CODE_0);
            // Playing right after load could find the sample not ready yet; waiting 300 ms first
            // lets the load finish in the usual case.
            handler.postDelayed(new VideoCallToneRunnable(this), 300);
        } else { // 有来电
            // The caller hung up before this screen opened.
            if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
                    || EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {
                finish();
                return;
            }
            // An incoming call has no hang-up button until it is answered; the answer branch of
            // onClick shows it again.
            hangupButton.setVisibility(View.INVISIBLE);
            // The incoming ringtone is addressed as a raw resource of this package through an
            // android.resource URI.
            Uri ringUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.em_incoming);
            // Ringtone mode with the speakerphone on plays the ring through the loudspeaker.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
            EMClient.getInstance().callManager().setSurfaceView(localSurfaceView, remoteSurfaceView);
        }
        // 60 s without an answer ends the call.
        callHandler.removeCallbacks(hangUpTask);
        callHandler.postDelayed(hangUpTask, 60 * 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refuse_call: // 拒绝接听
                // Disabling the button before sending MSG_CODE_3 keeps a second tap from sending
                // it again; answer and hang-up below do the same.
                refuseButton.setEnabled(false);
                if (ringtone != null) {
                    ringtone.stop();
                }
                isCallEnded = true;
                callStateText.setText(R.string.hanging_up);
                callHandler.sendEmptyMessage(MSG_CODE_3);
                break;
            case R.id.btn_answer_call: // 接听电话
                answerButton.setEnabled(false);
                if (ringtone != null) {
                    ringtone.stop();
                }
                callStateText.setText("正在接听...");
                // Marks the call as answered by this side before the answer is handed to
                // callHandler.
                answered = true;
                callHandler.sendEmptyMessage(MSG_CODE_2);
                comingCallLayout.setVisibility(View.INVISIBLE);
                hangupButton.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_hangup_call: // 挂断电话
                hangupButton.setEnabled(false);
                if (soundPool != null) {
                    soundPool.stop(toneStreamId);
                }
                // The timer is stopped when hang-up is tapped, so the shown duration freezes at
                // that moment.
                callTimer.stop();
                // Records that this side ended the call.
                hungUp = true;
                callStateText.setText(R.string.hanging_up);
                callHandler.sendEmptyMessage(MSG_CODE_4);
                break;
            case R.id.iv_mute: // 静音
                muted = !muted;
                muteImage.setImageResource(muted ? R.drawable.em_icon_mute_on : R.drawable.em_icon_mute_normal);
                audioManager.setMicrophoneMute(muted);
                break;
            case R.id.iv_handsfree: // 免提
                speakerOn = !speakerOn;
                speakerButton.setImageResource(speakerOn ? R.drawable.em_icon_speaker_on : R.drawable.em_icon_speaker_normal);
                if (speakerOn) {
                    enableSpeakerphone();
                } else {
                    onBluetoothConnected();
                }
                break;
            case R.id.btn_video_switch: // 暂停/恢复视频
                try {
                    // The button's selected state marks paused video. An unselected button pauses,
                    // then becomes selected, and the next tap resumes. If the call manager throws,
                    // the state is not flipped.
                    if (videoPauseButton.isSelected()) {
                        EMClient.getInstance().callManager().resumeVideoTransfer();
                    } else {
                        EMClient.getInstance().callManager().pauseVideoTransfer();
                    }
                    videoPauseButton.setSelected(!videoPauseButton.isSelected());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_capture_image: // 截图
                // The file name is fixed at the root of external storage, so each capture
                // overwrites the last one.
                String imagePath = Environment.getExternalStorageDirectory() + "/VideoCallActivity.jpg";
                boolean saved = streamInfo.takePicture(imagePath);
                // onClick runs on the UI thread, so runOnUiThread runs the toast task at once with
                // the save result.
                runOnUiThread(new SavedImageToastRunnable(this, saved, imagePath));
                break;
            case R.id.btn_monitor: // 视频流数据
                // Each time the stats are turned on, a new VideoCallPollTask thread starts.
                // Turning them off only clears the flag and hides the text; onDestroy clears the
                // flag too.
                showCallStats = !showCallStats;
                statsText.setVisibility(showCallStats ? View.VISIBLE : View.GONE);
                if (showCallStats) {
                    new Thread(new VideoCallPollTask(this)).start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 全屏: hides the navigation and status bars once the call is up.
     */
    void enterFullScreen() {
        // Immersive sticky mode lets a swipe bring the bars back for a while, after which they
        // hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 取消通话状态的监听
     */
    void removeCallStateListener() {
        // The same instance registered in onCreate has to be passed here for the removal to match.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    @Override
    public void onBackPressed() {
        // The chronometer's text, such as "01:23", is saved as the call duration before
        // super.onBackPressed finishes the screen.
        callDuration = callTimer.getText().toString();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        showCallStats = false;
        // This also runs for an instance that finished early in onCreate. In the restored-state
        // case, this instance never set the flag but still resets it.
        ChatHelper.getInstance().loginInProgress = false;
        endCall2();
        super.onDestroy();
    }
}
