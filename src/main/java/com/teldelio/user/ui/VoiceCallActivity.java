/*
 * Runs one voice call screen for both outgoing and incoming calls, using state shared through
 * CallActivity (peerName, ringtone, soundPool, audioManager, callingState, callStateListener).
 * onCreate reads the peer, nickname and direction from the intent and registers
 * VoiceCallStateListener2 with the call manager. It then either places the call and schedules
 * VoiceCallInitRunnable after 300 ms, or plays the default ringtone on the speaker. Taps on the
 * screen's controls reject, answer or end the call, toggle mute and toggle hands-free. When a
 * reject, answer or end call throws, the screen saves the call record and closes itself.
 * ChatHelper's listenersReady is true from onCreate until onDestroy.
 */
package com.teldelio.user.ui;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.teldelio.user.R;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.ImageUtils;

import java.util.UUID;

/**
 * 语音通话页面
 */
public class VoiceCallActivity extends CallActivity implements View.OnClickListener {
    private LinearLayout comingCallLayout;    // 来电的按钮布局
    private Button refuseButton;              // 拒绝按钮
    private Button answerButton;              // 接听按钮
    /**
     * Hidden in both call directions; hanging up during a call goes through handupLayout instead.
     */
    Button hangupButton;               // 挂断按钮
    private ImageView muteImage;              // 静音按钮
    private ImageView handsfreeImage;         // 免提按钮
    private ImageView handupImage;            // 挂断按钮图标
    private boolean isMuteState;         // 静音状态
    boolean isHandsfreeState;    // 是否打开免提模式
    TextView callStateText;       // 通话状态的文本显示
    /**
     * Set to true only in the hang-up branch, just before endCall is issued.
     */
    boolean endCallTriggerByMe = false;    // 是否由自己挂断
    Chronometer chronometer;       // 计时显示呼叫时长的控件
    /**
     * Set only after answerCall returns without throwing.
     */
    boolean isAnswered;                // 是否已接听
    /**
     * Created with the activity on the main thread, so runnables posted to it run on the main
     * thread.
     */
    Handler handler = new Handler();

    private TextView nickTextView;            // 显示通话对方的昵称
    private TextView durationTextView;        // 通话时长
    private LinearLayout voiceControlLayout;  // 通话过程中显示的控制按钮布局（静音和免提）
    LinearLayout handupLayout;         // 挂断按钮布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance, for example after a configuration change, closes at once instead
        // of rebuilding a call screen with no live call behind it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_voice_call);

        // 标记当前正在语音通话
        ChatHelper.getInstance().listenersReady = true;

        comingCallLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
        refuseButton = (Button) findViewById(R.id.btn_refuse_call);
        answerButton = (Button) findViewById(R.id.btn_answer_call);
        hangupButton = (Button) findViewById(R.id.btn_hangup_call);
        muteImage = (ImageView) findViewById(R.id.iv_mute);
        handsfreeImage = (ImageView) findViewById(R.id.iv_handsfree);
        callStateText = (TextView) findViewById(R.id.tv_call_state);
        nickTextView = (TextView) findViewById(R.id.tv_nick);
        durationTextView = (TextView) findViewById(R.id.tv_calling_duration);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        voiceControlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
        handupLayout = (LinearLayout) findViewById(R.id.lly_handup);
        // A tap on this layout starts the bounce animation path, not the hang-up branch directly.
        handupLayout.setOnClickListener(this);

        refuseButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        muteImage.setOnClickListener(this);
        handsfreeImage.setOnClickListener(this);

        handupImage = (ImageView) findViewById(R.id.iv_handup_call);

        // Keeps the screen on and shows the call over the lock screen, waking the display, so a
        // call can be handled on a locked phone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // 注册通话状态监听
        registerCallStateListener();

        // A fresh random UUID for each screen instance, kept in the shared messageId field.
        messageId = UUID.randomUUID().toString();
        peerName = getIntent().getStringExtra("username");
        nickname = getIntent().getStringExtra("nickname");
        isIncoming = getIntent().getBooleanExtra("isComingCall", false);
        // Falls back to peerName when the nickname is null or empty.
        nickTextView.setText(TextUtils.isEmpty(nickname) ? peerName : nickname);
        
        if(!isIncoming){// 拨打电话的界面初始化
            // SoundPool.load returns at once and decodes in the background, so soundId is not
            // playable the moment it is returned.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);

            // For outgoing calls, answer and refuse are hidden and only the hang-up layout is
            // offered.
            comingCallLayout.setVisibility(View.INVISIBLE);
            hangupButton.setVisibility(View.INVISIBLE);
            handupLayout.setVisibility(View.VISIBLE);
            callingText = VoiceCallActivity.this.getResources().
            		getString(R.string.Are_connected_to_each_other);   // 正在呼叫
            VoiceCallActivity.this.callStateText.setText(callingText);
            
            handler.postDelayed(new VoiceCallInitRunnable(this), 300);  // 稍作延时后执行
            
            try {// 拨打语音电话
                // Only EMServiceNotReadyException is caught here; in that case the screen stays
                // open and shows the not-connected toast.
                EMClient.getInstance().callManager().makeVoiceCall(peerName);
            } catch (EMServiceNotReadyException e) {
                e.printStackTrace();
                // Called during onCreate on the main thread, so runOnUiThread runs the toast
                // immediately.
                VoiceCallActivity.this.runOnUiThread(
                		new ToastRunnable(this, VoiceCallActivity.this.getResources().
                        getString(R.string.Is_not_yet_connected_to_the_server)));// 服务器未连接
            }
            
        }else{// 被呼叫的初始化
            // The mute and speaker controls stay hidden until the incoming call is answered.
            voiceControlLayout.setVisibility(View.INVISIBLE);
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Ringtone mode and speakerphone are set before play so the ring sounds from the
            // loudspeaker.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
        }
    }

    // 呼叫时显示的状态文本
    String callingText;
    // 注册通话状态的监听
    void registerCallStateListener() {
        // Kept in the shared callStateListener field as well as registered with the call manager.
        callStateListener = new VoiceCallStateListener2(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    /**
     * The SoundPool stream stopped when hanging up.
     */
    int streamId;         // 音效ID
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refuse_call:// 拒绝按钮点击事件
                // Disabled first so a second tap cannot reject twice.
                refuseButton.setEnabled(false);
                if(ringtone != null)
                    ringtone.stop();
                try {
                    EMClient.getInstance().callManager().rejectCall();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    saveCallRecord();
                    finish();
                }
                // finish() does not return, so callingState becomes REFUSED whether or not
                // rejectCall threw.
                callingState = CallingState.REFUSED;
                break;

            case R.id.btn_answer_call:// 接听按钮点击事件
                answerButton.setEnabled(false);
                if (ringtone != null)
                    ringtone.stop();
                // Only incoming calls call answerCall; for an outgoing call this branch only
                // switches the layout.
                if(isIncoming) {
                    try {
                        // 接听电话
                        callStateText.setText("正在接听...");
                        EMClient.getInstance().callManager().answerCall();
                        isAnswered = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        saveCallRecord();
                        finish();
                        // Returning skips the layout switch below, because the screen is already
                        // closing.
                        return;
                    }
                }
                comingCallLayout.setVisibility(View.INVISIBLE);
                hangupButton.setVisibility(View.INVISIBLE);
                handupLayout.setVisibility(View.VISIBLE);
                voiceControlLayout.setVisibility(View.VISIBLE);
                // Uses the same audio routing call as turning hands-free off, which matches
                // isHandsfreeState still being false.
                onBluetoothConnected();
                break;

            case R.id.btn_hangup_call:// 挂断按钮点击事件
                // Both hang-up controls are disabled so neither can trigger a second endCall.
                hangupButton.setEnabled(false);
                handupLayout.setEnabled(false);
                if(soundPool != null)
                    soundPool.stop(streamId);
                chronometer.stop();
                // Marked before endCall so the flag is already set by the time the call manager
                // reports the end.
                endCallTriggerByMe = true;   // 自己挂断的
                callStateText.setText(getResources().getString(R.string.hanging_up));
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    saveCallRecord();
                    finish();
                }
                break;

            case R.id.lly_handup://挂断按钮布局
                // 点击动画
                ImageUtils.bounceAnimate(handupImage, new VoiceCallEndListener(this));
                break;

            case R.id.iv_mute: // 静音按钮
                // isMuteState starts false, so the first tap mutes the microphone and the next tap
                // unmutes it.
                if (isMuteState) {
                    // 关闭静音
                    muteImage.setImageResource(R.drawable.em_icon_mute_normal);
                    audioManager.setMicrophoneMute(false);
                    isMuteState = false;
                } else {
                    // 打开静音
                    muteImage.setImageResource(R.drawable.em_icon_mute_on);
                    audioManager.setMicrophoneMute(true);
                    isMuteState = true;
                }
                break;

            case R.id.iv_handsfree: // 扬声器按钮
                // isHandsfreeState starts false, so the first tap turns the speaker on and the
                // next tap goes back to onBluetoothConnected.
                if (isHandsfreeState) {
                    // 关闭免提
                    handsfreeImage.setImageResource(R.drawable.em_icon_speaker_normal);
                    onBluetoothConnected();
                    isHandsfreeState = false;
                } else {
                    // 打开免提
                    handsfreeImage.setImageResource(R.drawable.em_icon_speaker_on);
                    enableSpeakerphone();
                    isHandsfreeState = true;
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        try {// 点击手机返回键 结束通话 并保存通话记录
            // EMNoActiveCallException is caught so the back key still closes the screen when no
            // call is active.
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
        // The duration is the chronometer's displayed text, for example "01:23", read before the
        // record is saved.
        callDuration = chronometer.getText().toString();
        saveCallRecord();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消正在语音通话的标记
        ChatHelper.getInstance().listenersReady = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
