package com.teldelio.user.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.widget.MyChronometer;

import java.util.UUID;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 语音通话界面
 */
public class NVoiceCallActivity extends CallActivity implements View.OnClickListener, SensorEventListener, CancelAdapt {
    ImageView headBgImage;
    private ImageView headImage;
    private RelativeLayout incomingLayout, outgoingLayout;
    private TextView nickNameText;
    TextView callStateText;
    MyChronometer chronometer;
    private Button answerButton, declineButton, muteButton, hangupButton;
    private View bgView;
    private boolean muted, speakerOn;
    Bitmap headBitmap;
    private ImageView placeholderImage = null;
    private boolean speakerWasOn = false;
    boolean hangingUp = false;
    String connectingText;
    boolean answered;
    int soundStreamId;
    private SensorManager sensorManager;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock proximityWakeLock = null;
    Button speakerButton;
    Handler handler = new Handler();

    /**
     * Hides the system bars, builds the proximity wake lock and binds the views. It then sets up
     * the outgoing or incoming call UI and arms the 60 s auto hang-up.
     */
    private void initViews() {
        hideBottomUIMenu();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here. onSensorChanged acquires and releases it as the proximity
        // reading changes.
        proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "NVoiceCallPower");

        headBgImage = findViewById(R.id.iv_head_bg);
        headImage = findViewById(R.id.iv_head);
        bgView = findViewById(R.id.v_bg);
        //图片
        NRobotBean robot = NRobotDetailActivity.robot;
        if (robot != null && !TextUtils.isEmpty(robot.getHeadico())) {
            ImageUtils.loadPicassoCircle(this, NRobotDetailActivity.robot.getHeadico(), headImage);
        } else {
            BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.head_eggrobot);
            Bitmap bm = ImageUtils.toCircleBitmap(drawable.getBitmap());
            headImage.setImageBitmap(bm);
        }

        new Thread(new HeadIconLoader(this)).start();

        incomingLayout = findViewById(R.id.rly_ld);
        outgoingLayout = findViewById(R.id.rly_bd);

        nickNameText = findViewById(R.id.tv_nick);
        callStateText = findViewById(R.id.tv_call_state);
        chronometer = findViewById(R.id.chronometer);

        answerButton = findViewById(R.id.btn_ld_jt);
        answerButton.setOnClickListener(this);
        declineButton = findViewById(R.id.btn_ld_gd);
        declineButton.setOnClickListener(this);

        muteButton = findViewById(R.id.btn_bd_jy);
        muteButton.setOnClickListener(this);
        hangupButton = findViewById(R.id.btn_bd_gd);
        hangupButton.setOnClickListener(this);
        speakerButton = findViewById(R.id.btn_bd_mt);
        speakerButton.setOnClickListener(this);

        // Set true here and back to false in onDestroy, so it holds only while this screen exists.
        ChatHelper.getInstance().listenersReady = true;
        // Lets the call screen show over the lock screen, wake the display and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        registerCallStateListener();
        messageId = UUID.randomUUID().toString();
        peerName = getIntent().getStringExtra("username");
        nickname = getIntent().getStringExtra("nickname");
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        // Shows the nickname extra, or the username when the nickname is missing or empty.
        nickNameText.setText(TextUtils.isEmpty(nickname) ? peerName : nickname);

        if (!isIncoming) {// outgoing call
            // A single stream on STREAM_RING is enough for the outgoing tone.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);

            outgoingLayout.setVisibility(View.VISIBLE);
            incomingLayout.setVisibility(View.GONE);
            connectingText = getResources().getString(R.string.Are_connected_to_each_other);
            callStateText.setText(connectingText);
            callHandler.sendEmptyMessage(1);
            callHandler.postDelayed(new VoiceCallRefresher(this), 300);
        } else { // incoming call
            outgoingLayout.setVisibility(View.GONE);
            incomingLayout.setVisibility(View.VISIBLE);
            // Incoming calls ring through ringtone mode with the speakerphone on. Answering stops
            // the ringtone in onClick.
            Uri ringUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.em_ring);
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
        }
        // Removing first leaves exactly one pending hang-up, 60 000 ms from now.
        callHandler.removeCallbacks(hangUpTask);
        callHandler.postDelayed(hangUpTask, 60000);
    }

    /**
     * Registers the call state listener with the Hyphenate call manager.
     */
    void registerCallStateListener() {
        //注册通话状态监听
        callStateListener = new VoiceCallStateListener(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    /**
     * On API 12–18 this hides the navigation bar. From 19 on it hides the
     * navigation and status bars in sticky immersive mode.
     */
    protected void hideBottomUIMenu() {
        LogUtils.error("TGA", "hideBottomUIMenu------>" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onBackPressed() {
        // Captures the chronometer text as the call duration before the base class handles back.
        callDuration = chronometer.getText().toString();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button's selected state mirrors the microphone mute state.
            case R.id.btn_bd_jy:  //mute
                if (muted) {
                    muteButton.setSelected(false);
                    audioManager.setMicrophoneMute(false);
                    muted = false;
                } else {
                    muteButton.setSelected(true);
                    audioManager.setMicrophoneMute(true);
                    muted = true;
                }
                break;
            // Selected means the speaker is on. Turning it off routes audio through
            // onBluetoothConnected.
            case R.id.btn_bd_mt://扬声器
                if (speakerButton.isSelected()) {
                    speakerButton.setSelected(false);
                    onBluetoothConnected();

                    speakerOn = false;
                } else {
                    speakerButton.setSelected(true);
                    enableSpeakerphone();
                    speakerOn = true;
                }
                break;

            case R.id.btn_bd_gd://挂断
                // soundPool is only created for outgoing calls, so it may be null here.
                if (this.soundPool != null) {
                    soundPool.stop(soundStreamId);
                }
                chronometer.stop();
                LogUtils.error(TAG, "btn_bd_gd挂断");
                // Set before message 4 is sent, so the handler sees the hang-up in progress.
                hangingUp = true;
                callStateText.setText(getResources().getString(R.string.hanging_up));
                callHandler.sendEmptyMessage(4);
                break;

            case R.id.btn_ld_gd://拒接
                // Marks the call ended before message 3 is posted.
                isCallEnded = true;
                callHandler.sendEmptyMessage(3);
                break;

            case R.id.btn_ld_jt://接听
                if (ringtone != null) {
                    ringtone.stop();
                }

                // Only an incoming call sets answered and posts message 2. Both cases then switch
                // to the in-call layout.
                if (isIncoming) {
                    try {
                        callStateText.setText("正在接听...");
                        answered = true;
                        callHandler.sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        saveCallRecord();
                        finish();
                        return;
                    }
                }
                outgoingLayout.setVisibility(View.VISIBLE);
                incomingLayout.setVisibility(View.GONE);
                onBluetoothConnected();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes at once instead of rebuilding a call from saved state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_nvoice_call);
        callType = 0;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The wake lock is released only when sensorManager was obtained, which initViews always
        // does.
        if (sensorManager != null) {
            if (proximityWakeLock != null) {
                proximityWakeLock.release();
            }
            sensorManager.unregisterListener(this);
        }
        ChatHelper.getInstance().listenersReady = false;
        // Recycled once and nulled, so a second pass skips it.
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background without finishing, so the call keeps running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The proximity listener stays registered until onDestroy, because onPause does not remove
        // it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        if (values == null || event.sensor.getType() != Sensor.TYPE_PROXIMITY)
            return;

        // 手贴近距离感应器时 values[0] 为 0.0
        if (values[0] == 0.0) { // 贴近手机
            // Repeated near readings do not acquire the lock again.
            if (proximityWakeLock.isHeld()) {
                return;
            } else {
                proximityWakeLock.acquire(); // 申请设备电源锁
            }
        } else {
            if (proximityWakeLock.isHeld()) {
                return;
            } else {
                proximityWakeLock.setReferenceCounted(false);
                proximityWakeLock.release(); // 释放设备电源锁
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    /**
     * 插耳机
     */
    @Override
    protected void onHeadsetPlugged() {
        // While a headset is in, the speaker button is disabled. If the speaker was on, audio
        // moves off it and the button's state is kept in speakerWasOn.
        LogUtils.error(TAG, "耳机插入子类");
        if (audioManager.isSpeakerphoneOn()) {
            onBluetoothConnected();
            //记住上次状态
            speakerWasOn = speakerButton.isSelected() ? true : false;
            speakerButton.setSelected(false);
        }
        speakerButton.setEnabled(false);
    }

    /**
     * 拔耳机
     */
    @Override
    protected void onHeadsetUnplugged() {
        LogUtils.error(TAG, "耳机拔出子类");
        // Restores the speaker only if it was on when the headset went in.
        speakerButton.setEnabled(true);
        if (speakerWasOn) {
            enableSpeakerphone();
            speakerButton.setSelected(speakerWasOn);
            speakerWasOn = false;
        }
    }

    /**
     * 设置头像
     */
    final void setHeadImage(ImageView headImage, Bitmap headBitmap) {
        // Posts to the UI thread so callers on other threads can set the image.
        runOnUiThread(new SetImageBitmapRunnable(this, headImage, headBitmap));
    }


}
