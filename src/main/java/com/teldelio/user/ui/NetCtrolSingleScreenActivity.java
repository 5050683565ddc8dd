/*
 * Full-screen video-call screen that steers a robot peer over an EMClient video call and chat
 * order messages. onCreate prepares the window, then initViews wires the buttons, the drawing and
 * joystick surfaces, both call surfaces and the call state listener. It then either schedules the
 * outgoing call setup or rings for an incoming call. For an outgoing call, the call is placed only
 * when the opposite surface first reports its size, and the button handlers send orders to
 * peerName through MessageSender. The back key, onPause and the close broadcast each end the call
 * and finish the screen; onDestroy clears the state set up in onCreate and frees the surfaces.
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

public class NetCtrolSingleScreenActivity extends CallActivity {

	/**
	 * Local preview surface; its holder is handed to callSurfaceHelper, which starts capture on
	 * it.
	 */
	private EMCallSurfaceView localSurfaceView2;//自己的窗口
	private SurfaceHolder localHolder;
	DrawingWithBezier drawingPath;
	TitleBar titleBar;
	CtrolSurfaceView controlSurface;
    private EMCallSurfaceView oppositeSurfaceView;
    private SurfaceHolder oppositeHolder;
    private EMVideoCallHelper videoCallHelper;
    /**
     * Holds the started flag that lets OppositeSurfaceCallback place the outgoing call only once.
     */
    private CallSurfaceHelper callSurfaceHelper;
    private ImageView muteButton;
    private ImageView handsFreeButton;
    /**
     * Mirrors the microphone mute state that toggleMute sets; it starts false.
     */
    private boolean muted;
    private boolean handsFreeOn;
    private Spinner speakTextSpinner;
	Handler handler = new Handler();
	/**
	 * Set to true when the back key ends the call.
	 */
	boolean hungUp = false;//是否自己主动挂断
	boolean canMove = true;
	/**
	 * Supplies defaultCodeA, which is sent as the robot stop order in clickEvent.
	 */
	private ServerConfig robotOrder= new ServerConfig();
	int headLightLevel = 0;
	boolean pendingRequest = false;
	int streamId;//音效播放id
	boolean speakerOn;

	ArrayAdapter<String> speakTextAdapter = null;
	/**
	 * Spinner entries in display order; initViews builds speakTextAdapter from this array.
	 */
	String[] speakTexts = {"...........", "＊＊＊＊＊＊＊", "大家好，我是蛋壳，今年1岁啦，以后我们就是一家人了，我想一直陪在你们身边。为什么我的眼里常含泪水，因为我对这个家爱得深沉。"
			, "大家好，我叫蛋壳，今天出来溜达溜达，本来可以靠实力吃饭，我却偏偏要靠脸，唉!"
			, "你好，帅哥，交个朋友吧！", "你好，美女，交个朋友吧！", "想知道是谁在控制我吗？那么，给个鼓励的掌声吧！"
			, "哎呀，走过头了！", "哎呀，撞脑袋了！", "快把我转晕了！", "此处应该有掌声，掌声，掌声！"
			, "唱一首西游记的主题曲云宫迅音！", "请大家鼓掌吧！", "讲一个白雪公主的童话故事", "讲一个豌豆公主的童话故事"
			, "本来想跟大家多聊聊，但是帅的人总是很忙，那么下次再见咯！"};

	/*
	 * 广播关闭控制窗口
	 */
	private CloseOrderReceiver closeReceiver;

	/**
	 * Starts local capture on every surfaceChanged, so a later size or format change calls
	 * startCapture(1) again.
	 */
	class LocalSurfaceCallback implements SurfaceHolder.Callback{
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			callSurfaceHelper.startCapture(1);
		}
		public void surfaceCreated(SurfaceHolder holder) {
		}
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	}

	/**
	 * Places the outgoing call the first time the remote surface reports its size.
	 */
	class OppositeSurfaceCallback implements SurfaceHolder.Callback{
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// The guard skips incoming calls and calls already placed. Because setStarted(true)
			// runs only after makeVideoCall succeeds, an EMServiceNotReadyException leaves the
			// flag false, and the next surfaceChanged tries again.
			if(! callSurfaceHelper.isStarted() && !isIncoming){
				try {
					EMClient.getInstance().callManager().makeVideoCall(peerName);
					callSurfaceHelper.setStarted(true);
					// Once the call is placed, sends the emotion order with value "2", the same
					// order the show-face button sends.
					MessageSender.sendOrderMessage("ctrol_show_emotion","2",peerName);
	            } catch (EMServiceNotReadyException e) {
	            	Toast.makeText(NetCtrolSingleScreenActivity.this, R.string.Is_not_yet_connected_to_the_server, Toast.LENGTH_SHORT).show();
	            } 
			}
		}
		public void surfaceCreated(SurfaceHolder holder) {
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		}
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	}

	/**
	 * While true, toVideoPage sends nothing.
	 */
	boolean feedbackDisabled = false;


	/**
	 * Lets another screen close this one by broadcasting the close action.
	 */
	class CloseOrderReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Other actions are ignored; on the close action the call is ended, the record is
			// saved and RESULT_OK is returned to the caller before finishing.
			if ("com.teldelio.robot.ui_close_ctrol".equals(intent.getAction())) {
				try {
		            EMClient.getInstance().callManager().endCall();
            } catch (EMNoActiveCallException e) {
	            e.printStackTrace();
            }
				saveCallRecord();
				NetCtrolSingleScreenActivity.this.setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * Only registers the call state listener.
	 */
	void registerCallStateListener(){
		//设置通话状态监听
        callStateListener = new CallStateListener4(this);
        // The listener is kept in callStateListener, a field this class inherits, before it is
        // added to the call manager.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
	}
	
	/**
	 * Each call flips muted and sets the microphone mute and the button icon to match it.
	 */
	public void toggleMute(){
		if(muted){
			// 切换图标
			muteButton.setImageResource(R.drawable.em_icon_mute_normal);
			// 切换mic开关
			audioManager.setMicrophoneMute(false);
			muted = false;
		}else{
			// 切换图标
			muteButton.setImageResource(R.drawable.em_icon_mute_on);
			// 切换mic开关
			audioManager.setMicrophoneMute(true);
			muted = true;
		}
	}
	
	/**
	 * 设置扬声器
	 */
	final void toggleSpeaker() {
		// The off branch goes through onBluetoothConnected instead of a speaker-off call; the on
		// branch calls enableSpeakerphone. Each branch also sets the icon and handsFreeOn.
		if (handsFreeOn) {
			onBluetoothConnected();
			handsFreeButton.setImageResource(R.drawable.em_icon_speaker_normal);
			handsFreeOn = false;
		} else {
			enableSpeakerphone();
			handsFreeButton.setImageResource(R.drawable.em_icon_speaker_on);
			handsFreeOn = true;
		}
	}

	private void initViews() {
		findViewById(R.id.btn_head_up).setOnClickListener(new HeadLightClickListener3(this));
		findViewById(R.id.btn_head_down).setOnClickListener(new NetCtrolLightDecrementListener(this));
		drawingPath = (DrawingWithBezier) findViewById(R.id.dwb_path);
		drawingPath.setOnTouchUpListener(new CurveDrawListener(this));
		
        controlSurface = (CtrolSurfaceView)findViewById(R.id.csv_yg);
        controlSurface.setMoveListener(new BluetoothMoveCallback(this));
        controlSurface.setZOrderOnTop(true);
        controlSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        muteButton = (ImageView) findViewById(R.id.iv_mute);
    	muteButton.setOnClickListener(new NetCtrlClickListener(this));
    	handsFreeButton = (ImageView) findViewById(R.id.iv_handsfree);
    	handsFreeButton.setOnClickListener(new NetCtrolSingleScreenClickListener(this));
        //开始设置标题栏
		titleBar=(TitleBar)findViewById(R.id.tb_titlebar);
		titleBar.setRightClick(new NetCtrolModeClickListener(this));
        titleBar.setLeftClick(new HangUpClickListener(this));
        titleBar.setBackgroundAlpha(33);
		// A new random id is made each time the screen is set up.
		messageId = UUID.randomUUID().toString();
		// Without the extra, isIncoming is false and the screen places an outgoing call.
		isIncoming = getIntent().getBooleanExtra("isComingCall", false);
		peerName = getIntent().getStringExtra("username");
		titleBar.setTitleText(peerName);

		localSurfaceView2 = (EMCallSurfaceView) findViewById(R.id.local_surface);
        localSurfaceView2.setZOrderMediaOverlay(true);
        localSurfaceView2.setZOrderOnTop(true);
        localHolder = localSurfaceView2.getHolder();
        
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        
        // The started flag is reset to false so that OppositeSurfaceCallback will dial once the
        // remote surface is sized.
        callSurfaceHelper = new CallSurfaceHelper(videoCallHelper, localHolder);
        callSurfaceHelper.setStarted(false);
        
        //显示监控画面
        oppositeSurfaceView = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
        oppositeHolder = oppositeSurfaceView.getHolder();
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        // Binds both surfaces to the call manager so the call renders into them.
        EMClient.getInstance().callManager().setSurfaceView(localSurfaceView2, oppositeSurfaceView);
        
        localHolder.addCallback(new LocalSurfaceCallback());
        oppositeHolder.addCallback(new OppositeSurfaceCallback());
        
        
        registerCallStateListener();
        
        // For an outgoing call, it loads the outgoing sound into a one-stream ring pool, shows the
        // connecting title and posts the setup runnable after 300 ms. For an incoming call, it
        // plays the default ringtone on the speaker in ringtone mode.
        if(!isIncoming){
        	soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
    		soundId = soundPool.load(this, R.raw.em_outgoing, 1);
        	String strConnectedToEachOther = getResources().getString(
    				R.string.Are_connected_to_each_other);
    		titleBar.setTitleText(strConnectedToEachOther);
			handler.postDelayed(new NetCtrolSingleScreenRunnable(this), 300);
        }else{
            Uri ringUri = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_RINGTONE);

            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
        }
        
		//这里重新设置返回按钮的事件
    	titleBar.setLeftClick(new BackClickListener(this));
        // The start state matches toggleSpeaker's off branch, with handsFreeOn false, so the first
        // toggle turns the speaker on.
        onBluetoothConnected();
		//默认扬声器关闭
        handsFreeButton.setImageResource(R.drawable.em_icon_speaker_normal);
		handsFreeOn = false;
		
		speakTextSpinner = (Spinner) findViewById(R.id.sp_speak_text);
		speakTextAdapter = new ArrayAdapter<>(this, R.layout.sp_title, speakTexts);
		speakTextAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		speakTextSpinner.setAdapter(speakTextAdapter);
		speakTextSpinner.setOnItemSelectedListener(new RobotSayListener(this));

		localSurfaceView2.setOnClickListener(new EmotionControlClickListener(this));
		// Sends the emotion order with value "0" when the screen is set up; the value "2" follows
		// once the outgoing call is placed.
		MessageSender.sendOrderMessage("ctrol_show_emotion", "0", peerName);
    }

	/**
	 * 快捷功能按钮
	 */
	public void clickEvent(View view){
		// Each shortcut button sends one order to the peer; the feedback buttons send "1" to close
		// feedback and "0" to open it, and other ids do nothing.
		switch (view.getId()) {
		case R.id.btn_robot_stop:
			//停止按钮
			MessageSender.sendOrderMessage("order_blutooth_move",robotOrder.defaultCodeA,peerName);
			break;
		case R.id.btn_close_feedback:
			//关闭视频反馈
			MessageSender.sendOrderMessage("order_robot_feedback", "1", peerName);
			break;
		case R.id.btn_open_feedback:
			//开启视频反馈
			MessageSender.sendOrderMessage("order_robot_feedback", "0", peerName);
			break;
		case R.id.btn_show_face:
			//改变头部表情
			MessageSender.sendOrderMessage("ctrol_show_emotion", "2", peerName);
			break;
		default:
			break;
		}
	}
	
	public void curveMove(View view){
		// The curve-move order carries an empty payload.
		MessageSender.sendOrderMessage("order_curvemove","",peerName);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the system recreates the activity from saved state, it finishes at once instead of
		// rebuilding the call screen.
		if(savedInstanceState != null){
			finish();
		}else{
			//使activity全屏
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_robot_ctrol);
			BaseActivity.activityStack.add(this);
			// Set here and cleared in onDestroy, so the flag stays true for as long as this screen
			// exists.
			ChatHelper.getInstance().loginInProgress = true;
			// These flags turn the screen on, show the activity over the lock screen and keep the
			// display on during the call.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
					| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// initViews looks up views by id, so it has to run after setContentView.
			initViews();

			//注册广播，可以从其他界面处关闭当前活动
			closeReceiver = new CloseOrderReceiver();
			IntentFilter intentFilter = new IntentFilter("com.teldelio.robot.ui_close_ctrol");
			// Not exported: only the app's relay of the robot's messages reaches it, no other app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(closeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(closeReceiver, intentFilter);
			}
		}
	}
	

	@Override
	protected void onDestroy() {
		BaseActivity.activityStack.remove(this);
		ChatHelper.getInstance().loginInProgress = false;
		if (closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
		onBluetoothConnected();
		// The cleanup is wrapped in a try with an empty catch: if a step throws, the steps after
		// it are skipped, but super.onDestroy still runs.
		try {
			callSurfaceHelper.release();
			localSurfaceView2.getRenderer().dispose();
			localSurfaceView2 = null;
			oppositeSurfaceView.getRenderer().dispose();
			oppositeSurfaceView = null;
			callSurfaceHelper = null;
		} catch (Exception e) {}
		super.onDestroy();
	}

	/**
	 * 检测按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the outgoing sound stream is stopped, hungUp is set and the call is ended. The
		// record is saved and the screen finished here only when endCall throws.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
			if (soundPool != null) {
				soundPool.stop(streamId);
			}
			hungUp = true;
			try {
				EMClient.getInstance().callManager().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord();
				finish();
			}
		}

		// Returns true for every key, so no key, back included, reaches the default handling.
		return true;
	}


	/**
	 * 当无法保持活动时结束呼叫
	 */
	@Override
	protected void onPause() {
		// Leaving the foreground always ends the session: the call is ended if one is active, the
		// record is saved and the screen finishes.
		super.onPause();
	    try {
			EMClient.getInstance().callManager().endCall();
		} catch (EMNoActiveCallException e) {
			e.printStackTrace();
		}
		saveCallRecord();
		finish();
	}

	/**
	 * 快捷语控制
	 * @param view
     */

	public void robotSpeaWithText(View view){
		// Sends the same text as the fourth speakTexts entry.
		MessageSender.sendOrderMessage("order_robotsay",
			"大家好，我叫蛋壳，今天出来溜达溜达，本来可以靠实力吃饭，我却偏偏要靠脸，唉!",peerName);
	}

	public void robotSpeak(View view) {
		// Sends the emotion order with an empty value.
		MessageSender.sendOrderMessage("ctrol_show_emotion","",peerName);
	}

	public void sendOrder(View view){
		// Opens RobotVideoActivity as an outgoing call to the same peer, in a new task.
		Intent intent = new Intent(NetCtrolSingleScreenActivity.this,RobotVideoActivity.class);
		intent.putExtra("username",peerName)//将用户传递
		.putExtra("isComingCall", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void toVideoPage(View view){
		if(feedbackDisabled) return;
		MessageSender.sendOrderMessage("orderOther", "来自控制端的信息", peerName);
	}
}
