/*
 * Runs a video call with a robot peer through the Hyphenate call manager and adds joystick, head,
 * light and camera controls. onCreate binds the views and registers the call-state listener and
 * surface callbacks. It then branches: an outgoing call sets up a ring sound and posts an init
 * task, and makeVideoCall is placed when the remote surface first changes; an incoming call hides
 * the controls and rings until it is answered or refused. Broadcasts from this app relabel the
 * light and camera buttons or close the call. Pausing, the back key and the close broadcast each
 * end the call and save a record, and onDestroy undoes the registrations made in onCreate.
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
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.ChatHelper;
import com.teldelio.user.utils.CallSurfaceHelper;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.view.commonview.CtrolSurfaceView;

import java.util.UUID;

public class RobotVideoActivity extends CallActivity implements View.OnClickListener {
	
	private LinearLayout comingCallLayout;
	TextView callStateText;
	Chronometer chronometer;
	RelativeLayout rootLayout;
	private Button refuseButton;
	private Button answerButton;
	private Button hangupButton;
	private ImageView muteButton;
    ImageView handsfreeButton;
	/**
	 * Set to true by both the hang-up button and the back key before endCall is requested.
	 */
	boolean hangingUp = false;
	boolean answered;
	/**
	 * Tracks the handsfree icon state: true after answering an incoming call and flipped by each
	 * handsfree tap.
	 */
	boolean speakerOn;
	/**
	 * Passed to soundPool.stop when the user hangs up.
	 */
	int streamId;
	TextView nickText;
	private LinearLayout voiceControlLayout;
	private RelativeLayout buttonsLayout;
	private EMCallSurfaceView localSurfaceView;
	private SurfaceHolder localHolder;
    private EMCallSurfaceView oppositeSurfaceView;
    private SurfaceHolder oppositeHolder;
    private boolean muted;
    private EMVideoCallHelper videoCallHelper;
    private CallSurfaceHelper videoRenderHelper;
    private LinearLayout topContainer;
	private LinearLayout bottomContainer;

    private TextView monitorText;
    private CtrolSurfaceView controlSurfaceView;
    private Button lightButton;
    private Button cameraButton;
	private RobotCommandReceiver commandReceiver;


	/**
	 * Cleared by markInactive during onDestroy.
	 */
	private boolean active = true;
    Handler handler = new Handler();
    int headLightLevel = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A recreated instance with saved state finishes here without building the screen or
		// registering anything, so onDestroy must tolerate the fields that are still null.
		if (savedInstanceState != null) {
			finish();
			return;
		}
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_robot_video);
		// Every add made here is paired with a remove at the start of onDestroy.
		BaseActivity.activityStack.add(this);

		// Stays true for the whole life of this screen and is reset in onDestroy.
		ChatHelper.getInstance().loginInProgress = true;
		// These flags let the call screen turn the display on, appear over the lock screen, and
		// keep the screen awake while the call lasts.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		callStateText = (TextView) findViewById(R.id.tv_call_state);
		comingCallLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		refuseButton = (Button) findViewById(R.id.btn_refuse_call);
		answerButton = (Button) findViewById(R.id.btn_answer_call);
		hangupButton = (Button) findViewById(R.id.btn_hangup_call);
		muteButton = (ImageView) findViewById(R.id.iv_mute);
		handsfreeButton = (ImageView) findViewById(R.id.iv_handsfree);
		callStateText = (TextView) findViewById(R.id.tv_call_state);
		nickText = (TextView) findViewById(R.id.tv_nick);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		voiceControlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
		buttonsLayout = (RelativeLayout) findViewById(R.id.ll_btns);
		topContainer = (LinearLayout) findViewById(R.id.ll_top_container);
		bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom_container);
        monitorText = (TextView) findViewById(R.id.tv_call_monitor);
		refuseButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		handsfreeButton.setOnClickListener(this);
		rootLayout.setOnClickListener(this);

        // Each call screen gets a new random id in the inherited messageId.
        messageId = UUID.randomUUID().toString();
		isIncoming = getIntent().getBooleanExtra("isComingCall", false);
		peerName = getIntent().getStringExtra("username");
		nickText.setText(peerName);

        localSurfaceView = (EMCallSurfaceView) findViewById(R.id.local_surface);
        // The local preview is drawn above the remote video surface.
        localSurfaceView.setZOrderMediaOverlay(true);
        localSurfaceView.setZOrderOnTop(true);
        localHolder = localSurfaceView.getHolder();
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        // The wrapper pairs the call manager's video helper with the local holder; its started
        // flag decides whether the outgoing call still has to be placed.
        videoRenderHelper = new CallSurfaceHelper(videoCallHelper, localHolder);

        oppositeSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
        oppositeHolder = oppositeSurfaceView.getHolder();
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();

        // Local surface changes start capture, and remote surface changes place the outgoing call,
        // so the call waits for the surfaces.
        localHolder.addCallback(new LocalSurfaceCallback());
        oppositeHolder.addCallback(new OppositeSurfaceCallback());

		// The listener is registered before any call is placed or answered.
		registerCallStateListener();
		
		if (!isIncoming) { // outgoing call
			// A pool of at most one stream on the ring channel; load works asynchronously and
			// returns the sound id.
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			soundId = soundPool.load(this, R.raw.em_outgoing, 1);

			comingCallLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
            String st = getResources().getString(R.string.Are_connected_to_each_other);
			callStateText.setText(st);

		    // RobotVideoInitTask runs one second later on the main thread through the field
		    // handler.
		    handler.postDelayed(new RobotVideoInitTask(this),1000);
		} else { // incoming call
            // The voice controls and local preview stay hidden until the answer branch of onClick
            // makes them visible again.
            voiceControlLayout.setVisibility(View.INVISIBLE);
            localSurfaceView.setVisibility(View.INVISIBLE);

            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Ringtone mode with the speaker on makes the ring audible; the refuse and answer
            // buttons stop the ringtone.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
		}

        lightButton = (Button) findViewById(R.id.btn_light_ctrol);
        cameraButton = (Button) findViewById(R.id.btn_camera_ctrol);

        // One receiver is registered three times, once per action; the single unregisterReceiver
        // call in onDestroy removes all three filters.
        commandReceiver = new RobotCommandReceiver();
        IntentFilter cmdFilter = new IntentFilter("com.teldelio.robot.ui_light_on_off");
        registerAppReceiver(commandReceiver, cmdFilter);
        cmdFilter = new IntentFilter("com.teldelio.robot.ui_camera_change");
        registerAppReceiver(commandReceiver, cmdFilter);
        cmdFilter = new IntentFilter("com.teldelio.robot.ui_close");
        registerAppReceiver(commandReceiver, cmdFilter);

        controlSurfaceView = (CtrolSurfaceView) findViewById(R.id.csv_yg);
        controlSurfaceView.setMoveListener(new RobotVideoMoveListener(this));
        // The joystick surface sits on top so that it stays visible over the video.
        controlSurfaceView.setZOrderOnTop(true);
        /**
         * 把摇杆背景设置为透明  
         */
        controlSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        findViewById(R.id.btn_head_up).setOnClickListener(new HeadLightClickListener(this));
        findViewById(R.id.btn_head_down).setOnClickListener(new HeadLightDimClickListener(this));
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
	 * Each surfaceChanged call on the local preview, meaning each size or format change, calls
	 * startCapture(1) again.
	 */
	class LocalSurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			videoRenderHelper.startCapture(1);

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			
		}
		
	}
	
	class OppositeSurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// The started flag makes sure the outgoing call is placed only once. If the service is
			// not ready, the flag stays false and the next surfaceChanged tries again.
			if(videoRenderHelper.isStarted() == false && isIncoming == false) {
				try {
					EMClient.getInstance().callManager().makeVideoCall(peerName);
					videoRenderHelper.setStarted(true);
				} catch (EMServiceNotReadyException e) {
					Toast.makeText(RobotVideoActivity.this, R.string.Is_not_yet_connected_to_the_server, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refuse_call: // decline the call
			// The button is disabled first so that repeated taps cannot reject twice. The activity
			// finishes only if rejectCall throws, and callingState becomes REFUSED in both cases.
			refuseButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			try {
				EMClient.getInstance().callManager().rejectCall();
			} catch (Exception e) {
				e.printStackTrace();
                saveCallRecord();
				finish();
			}
			callingState = CallingState.REFUSED;
			break;

		case R.id.btn_answer_call: // answer the call
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
            // Only incoming calls run the answer request. If it fails, the record is saved and the
            // method returns before any layout changes.
            if(isIncoming) {
                try {
                    callStateText.setText("正在接听...");
                    EMClient.getInstance().callManager().answerCall();
                    videoRenderHelper.setStarted(true);
                    enableSpeakerphone();
                    handsfreeButton.setImageResource(R.drawable.em_icon_speaker_on);
                    answered = true;
                    speakerOn = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    saveCallRecord();
                    finish();
                    return;
                }
            }
			comingCallLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);
			voiceControlLayout.setVisibility(View.VISIBLE);
			localSurfaceView.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_hangup_call: // hangup button
			// The screen finishes here only if endCall throws; otherwise it stays open while
			// hangingUp is true.
			hangupButton.setEnabled(false);
			if (soundPool != null) {
				soundPool.stop(streamId);
			}
			chronometer.stop();
			hangingUp = true;
			callStateText.setText(getResources().getString(R.string.hanging_up));
			try {
				EMClient.getInstance().callManager().endCall();
			} catch (Exception e) {
				e.printStackTrace();
                saveCallRecord();
				finish();
			}
			break;
		// This toggle performs the same steps as toggleMute.
		case R.id.iv_mute: // mute
			if (muted) {
				// resume voice transfer
				muteButton.setImageResource(R.drawable.em_icon_mute_normal);
				audioManager.setMicrophoneMute(false);
				muted = false;
			} else {
				// pause voice transfer
				muteButton.setImageResource(R.drawable.em_icon_mute_on);
				audioManager.setMicrophoneMute(true);
				muted = true;
			}
			break;
		case R.id.iv_handsfree: //  handsfree
			// Turning the speaker off goes through the inherited onBluetoothConnected, and turning
			// it on goes through enableSpeakerphone.
			if (speakerOn) {
				handsfreeButton.setImageResource(R.drawable.em_icon_speaker_normal);
                onBluetoothConnected();
				speakerOn = false;
			} else {
				handsfreeButton.setImageResource(R.drawable.em_icon_speaker_on);
				enableSpeakerphone();
				speakerOn = true;
			}
			break;
			
		case R.id.root_layout:
			// Tapping the video toggles both bars only in the NORMAL state, and the bottom bar's
			// visibility decides which way both of them switch.
			if(callingState == CallingState.NORMAL){
				if(bottomContainer.getVisibility() == View.VISIBLE){
					bottomContainer.setVisibility(View.GONE);
					topContainer.setVisibility(View.GONE);
				}else{
					bottomContainer.setVisibility(View.VISIBLE);
					topContainer.setVisibility(View.VISIBLE);
				}
			}
			break;

		default:
			break;
		}

	}
	
	@Override
	protected void onDestroy() {
        BaseActivity.activityStack.remove(this);
        ChatHelper.getInstance().loginInProgress= false;
        // commandReceiver is null when onCreate returned early, so unregistering is skipped in
        // that case.
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver);
        }
		markInactive();
		// Any exception during release is swallowed, including one from surfaces that were never
		// bound, so that super.onDestroy always runs.
		try {
			videoRenderHelper.release();
			localSurfaceView.getRenderer().dispose();
			localSurfaceView = null;
			oppositeSurfaceView.getRenderer().dispose();
			oppositeSurfaceView = null;
			videoRenderHelper = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key repeats the hang-up button steps, and every key returns false, reporting
        // the event as not handled here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                hangupButton.setEnabled(false);
                if (soundPool != null) {
                    soundPool.stop(streamId);
                }
                chronometer.stop();
                hangingUp = true;
                callStateText.setText(getResources().getString(R.string.hanging_up));
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                    saveCallRecord();
                    finish();
                }
                break;
        }
        return false;
    }

	@Override
    protected void onPause() {
        super.onPause();
        // Any pause, including moving to the background, ends the call and finishes the screen.
        // EMNoActiveCallException is caught for the case with no call; any other exception
        // propagates.
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
        // The chronometer's displayed text is stored as the duration before the record is saved.
        callDuration = chronometer.getText().toString();

        saveCallRecord();
        this.finish();
    }

    /**
     * Public with a View parameter, the signature a layout onClick attribute requires. The order
     * goes to the robot the screen shows.
     */
    public void ctrolRobotLight(View view) {
        MessageSender.sendOrderMessage("orderLight", "light_on_off", peerName);
    }

    /**
     * Works like ctrolRobotLight, but sends a camera_change order to the same peer.
     */
    public void ctrolRobotCamera(View view) {
        MessageSender.sendOrderMessage("orderCamera", "camera_change", peerName);
    }

	void registerCallStateListener() {
        // The listener is kept in the inherited callStateListener field.
        callStateListener = new VideoCallStateListener(this);
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    /**
     * Flips the microphone mute and the mute icon together, so that the icon always matches the
     * mute state.
     */
    public void toggleMute() {
        if (muted) {
            muteButton.setImageResource(R.drawable.em_icon_mute_normal);
            audioManager.setMicrophoneMute(false);
            muted = false;
        } else {
            muteButton.setImageResource(R.drawable.em_icon_mute_on);
            audioManager.setMicrophoneMute(true);
            muted = true;
        }
    }

	void markInactive() {
		active = false;
	}

	/**
	 * The light and camera actions relabel their buttons from the "order" extra, and an unknown
	 * order leaves the text unchanged. The close action ends the call, saves the record with its
	 * duration, sets RESULT_OK and finishes.
	 */
	class RobotCommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String order = intent.getStringExtra("order");
			if ("com.teldelio.robot.ui_light_on_off".equals(action)) {
				if ("light_on".equals(order))
					lightButton.setText("关闭闪光灯");
				else if ("light_off".equals(order))
					lightButton.setText("打开闪光灯");
			} else if ("com.teldelio.robot.ui_camera_change".equals(action)) {
				if ("camera_front".equals(order))
					cameraButton.setText("后置摄像头");
				else if ("camera_back".equals(order))
					cameraButton.setText("前置摄像头");
			} else if ("com.teldelio.robot.ui_close".equals(action)) {
				try {
					EMClient.getInstance().callManager().endCall();
				} catch (EMNoActiveCallException e) {
					e.printStackTrace();
				}
				// The duration is read before saveCallRecord, the same order onPause uses.
				callDuration=chronometer.getText().toString();
				saveCallRecord();
				RobotVideoActivity.this.setResult(RESULT_OK);
				finish();
			}
		}
	}

}
