/*
 * Base screen for voice and video calls on the EMClient call manager. The constructor starts a
 * background HandlerThread that drives callHandler; this class posts MSG_CODE_4 to it on Back and
 * MSG_CODE_5 from onDestroy. onCreate registers a headset receiver, a push provider and a
 * Bluetooth headset proxy request, and onDestroy releases each of them along with sound and audio
 * state. Subclasses fill peerName, isIncoming, callingState, callDuration, messageId and callType,
 * which saveCallRecord turns into a call entry in the local chat history.
 */
package com.teldelio.user.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.media.EMCallSurfaceView;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.ServerConfig;
import com.teldelio.user.utils.WifiUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

@SuppressLint("Registered")
public class CallActivity extends Activity{
	/**
	 * 通话状态
	 */
	public enum CallingState {
		/**
		 * Outcome of a call; saveCallRecord picks the record text from it, and CANCELLED, having
		 * no case of its own, gets the default cancelled text.
		 */
		CANCELLED
	    , NORMAL
	    , REFUSED
	    , BEREFUSED
	    , UNANSWERED
	    , OFFLINE
	    , NO_RESPONSE
	    , BUSY
	    , VERSION_NOT_SAME
	}
	/**
	 * Static, so every instance shares it; it starts as BaseActivity's address, is overwritten in
	 * each onCreate, and postRequest appends the action path to it.
	 */
	public static String serverUrl = BaseActivity.serverUrl;
	public static String TAG = "CallActivity";
	protected final int MSG_CODE_0 = 0;
	protected final int MSG_CODE_1 = 1;
	protected final int MSG_CODE_2 = 2;
	protected final int MSG_CODE_3 = 3;
	protected final int MSG_CODE_4 = 4;
	protected final int MSG_CODE_5 = 5;
	protected final int MSG_CODE_6 = 6;
	protected final int MSG_CODE_7 = 7;
	protected boolean endCallTriggerByMe = false;
	protected boolean isAnswered = false;
	protected boolean isIncoming = false;
	/**
	 * Set when this side rejects an incoming call, so the end of the call reads as refused.
	 */
	protected boolean isCallEnded = false;

	protected String peerName;
	/**
	 * Starts as CANCELLED, so a call whose state is never changed is recorded with the cancelled
	 * text.
	 */
	protected CallingState callingState = CallingState.CANCELLED;
	protected int soundId;

	protected SoundPool soundPool;
	protected Ringtone ringtone;

	protected String messageId;
	/**
	 * 0 marks the saved record as a voice call; any other value marks it as video.
	 */
	protected int callType = 0;
	private BluetoothAdapter bluetoothAdapter;

	protected EMCallSurfaceView localSurfaceView, remoteSurfaceView;
	EMCallManager.EMCallPushProvider pushProvider;
	protected String callDuration;
	protected AudioManager audioManager;
	protected EMCallStateChangeListener callStateListener;

	public ProgressDialog progressDialog;
	protected int toneStreamId = -1;	

	protected String nickname;

	Runnable hangUpTask = new CallHandlerRunnable(this);

	HandlerThread callThread;
	protected Handler callHandler;
	protected HeadsetReceiver headsetReceiver;

	/**
	 * Skipped while the activity is finishing, since showing a dialog on a closing window can
	 * fail.
	 */
	void showAlert(String msg) {
		if (isFinishing()) {
			return;
		}
		DialogUtils.showCustomAlertDialog(this, "温馨提示", msg, "", new CallEmptyCallback(this));
	}

	/**
	 * The thread is started in the constructor so callHandler exists before onCreate; its messages
	 * run on this background looper, not the main thread.
	 */
	public CallActivity() {
		callThread = new HandlerThread("callHandlerThread");
		callThread.start();
		callHandler = new CallMessageHandler(this, callThread.getLooper());
	}

	class HeadsetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_HEADSET_PLUG)) {// 拔出和插入耳机时的状态
				LogUtils.error(TAG,"耳机状态---->" + intent.getIntExtra("state", -1));
				// For ACTION_HEADSET_PLUG, state 0 means unplugged and 1 plugged; the fallback 2
				// matches neither branch, so any other value changes nothing.
				if (intent.hasExtra("state")) {
					if (intent.getIntExtra("state", 2) == 0) {
						CallActivity.this.onHeadsetUnplugged();
					} else if (intent.getIntExtra("state", 2) == 1) {
						CallActivity.this.onHeadsetPlugged();
					}
				}
			} else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
				// Reads the headset profile state from the adapter rather than from the intent:
				// disconnected moves audio back to the speaker, connected routes it to the
				// headset, and connecting or disconnecting states are ignored.
				BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				if (defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {// 蓝牙耳机连接断开
					enableSpeakerphone();
					LogUtils.error(TAG,"--WiredHeadsetReceiver-->蓝牙耳机连接断开");
				} else if (BluetoothProfile.STATE_CONNECTED == defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {// 蓝牙耳机已连接
					LogUtils.error(TAG,"--WiredHeadsetReceiver-->蓝牙耳机连接成功");
					onBluetoothConnected();
				}
			}
		}
	}
	protected void onHeadsetPlugged(){};
	protected void onHeadsetUnplugged(){};

	BluetoothHeadset bluetoothHeadset;
	/**
	 * 搜索蓝牙耳机
	 */
	private void initBluetoothListener() {
		LogUtils.error(TAG,"----initBluetoothListener----");
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if(bluetoothAdapter!=null){
			bluetoothAdapter.getProfileProxy(this, new BluetoothServiceListener(this), BluetoothProfile.HEADSET);
		}
	}
	/**
	 * 连接蓝牙耳机
	 */
	private void connectBluetoothAudio(){
		LogUtils.error(TAG,"----connectBluetoothAudio----");
		try {
			if(bluetoothHeadset!=null){
				bluetoothHeadset.startVoiceRecognition(bluetoothHeadset.getConnectedDevices().get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 断开蓝牙耳机
	 */
	private void disconnectBluetoothAudio(){
		LogUtils.error(TAG,"----disconnectBluetoothAudio----");
		try {
			if(bluetoothHeadset!=null){
				bluetoothHeadset.stopVoiceRecognition(bluetoothHeadset.getConnectedDevices().get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 关闭扬声器并连接蓝牙耳机
	protected void onBluetoothConnected() {
		try {
			if (audioManager != null) {
				if (audioManager.isSpeakerphoneOn()) {
					audioManager.setSpeakerphoneOn(false);
				}
				audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		connectBluetoothAudio();//连接蓝牙耳机
	}


	/**
	 * Created once and reused; it ignores touches outside and Back, so dismissProgressDialog must
	 * be called to hide it.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			LogUtils.error(TAG,"弹出框的1");
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在操作...");
		}
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void endCall2() {
		try {
			EMClient.getInstance().callManager().endCall();
			LogUtils.error(TAG,"onDestroy中的endCall");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 打开扬声器
	protected void enableSpeakerphone() {
		try {
			LogUtils.error("TAG","打开扬声器方法中----->"+audioManager.isSpeakerphoneOn());
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		} catch (Exception e) {
			e.printStackTrace();
		}
		disconnectBluetoothAudio();//断开蓝牙耳机
	}
	// 播放声音
	protected int playSound() {
		int id = -1;
		try {
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			id = soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1);
		} catch (Exception e) {}
		return id;
	}

	void sendCallMessage() {
		callHandler.sendEmptyMessage(MSG_CODE_5);
	}

	/**
	 * An outgoing call becomes a sent message to peerName, an incoming one a received message from
	 * peerName. For NORMAL the body is the duration label followed by callDuration, so "00:42" is
	 * appended right after the label. The message takes messageId and SUCCESS status and is stored
	 * locally through saveMessage, not sent.
	 */
	protected void saveCallRecord() {
		EMMessage message = null;
		EMTextMessageBody body = null;

		if (!isIncoming) { // outgoing call

			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setTo(peerName);

		} else { // incoming call

			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(peerName);
		}

		String durationText = getResources().getString(R.string.call_duration);
		String refusedText = getResources().getString(R.string.Refused);
		String beRefusedText = getResources().getString(R.string.The_other_party_has_refused_to);
		String offlineText = getResources().getString(R.string.The_other_is_not_online);
		String busyText = getResources().getString(R.string.The_other_is_on_the_phone);
		String noResponseText = getResources().getString(R.string.The_other_party_did_not_answer);
		String unansweredText = getResources().getString(R.string.did_not_answer);
		String cancelledText = getResources().getString(R.string.Has_been_cancelled);

		switch (callingState) {
		case NORMAL:
			body = new EMTextMessageBody(durationText + callDuration);
			break;
		case REFUSED:
			body = new EMTextMessageBody(refusedText);
			break;
		case BEREFUSED:
			body = new EMTextMessageBody(beRefusedText);
			break;
		case OFFLINE:
			body = new EMTextMessageBody(offlineText);
			break;
		case BUSY:
			body = new EMTextMessageBody(busyText);
			break;
		case NO_RESPONSE:
			body = new EMTextMessageBody(noResponseText);
			break;
		case UNANSWERED:
			body = new EMTextMessageBody(unansweredText);
			break;
		case VERSION_NOT_SAME:
			body = new EMTextMessageBody(getString(R.string.call_version_inconsistent));
			break;
		default:
			body = new EMTextMessageBody(cancelledText);
			break;
		}

		if (callType == 0) {
			message.setAttribute("is_voice_call", true);
		} else {
			message.setAttribute("is_video_call", true);
		}
		message.addBody(body);
		message.setMsgId(messageId);
		message.setStatus(EMMessage.Status.SUCCESS);
		EMClient.getInstance().chatManager().saveMessage(message);
	}

	@Override
	public void onBackPressed() {
		callHandler.sendEmptyMessage(MSG_CODE_4);
		saveCallRecord();
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below must run before any setContentView, so subclasses set their
		// layout only after calling super.onCreate.
		super.onCreate(savedInstanceState);
		// As BaseActivity does: the backend address as it is set when the screen opens.
		serverUrl = ServerConfig.baseUrl + "/";
		// 无标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取音频服务
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
		// registered throws.
		headsetReceiver=new HeadsetReceiver();
		IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		headsetFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);//监听蓝牙耳机状态改变
			//注册耳机连接及拔出监听
		registerReceiver(headsetReceiver,headsetFilter);
		// 声明 push provider
		pushProvider = new CallPushProvider(this);
		EMClient.getInstance().callManager().setPushProvider(pushProvider);
		initBluetoothListener();//搜索蓝牙耳机
	}

	@Override
	protected void onDestroy() {
		LogUtils.error(TAG,"onDestroy()");
		if (soundPool != null) {
			soundPool.release();
		}
		if (ringtone != null && ringtone.isPlaying()) 
			ringtone.stop(); 
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setMicrophoneMute(false);
		if (callStateListener != null) {
			EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
		}
		if (pushProvider != null) {
			EMClient.getInstance().callManager().setPushProvider(null);
			pushProvider = null;
		}
		sendCallMessage();
		if (bluetoothAdapter != null && bluetoothHeadset != null) {
			bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
			bluetoothHeadset = null;
		}
		//注销广播接收者
		unregisterReceiver(headsetReceiver);
		super.onDestroy();
	}

	/**
	 * Without network it returns at once and the callback is never called. The caller's map gains
	 * SpecEggClientType and timestamp, so it must be mutable, and is serialized to JSON and
	 * encrypted into the data field; the data string, not action, is encrypted into the action
	 * field, while action forms the URL path. The response goes to CallRequestCallback; if
	 * building or sending throws, callback.onError runs when a callback was given.
	 */
	public void postRequest(boolean showProgressDialog, final boolean showErrorToast,String action, String data, Map<String, String> map, final BaseActivity.RequestCallback callback) {
		if (!WifiUtils.isNetworkAvailable(this)) {
			return;
		}
		if (showProgressDialog) {
			showProgressDialog();
		}
		LogUtils.error(TAG,"调用的action=="+data);
		LogUtils.error(TAG,"服务器地址=="+serverUrl);
		map.put("SpecEggClientType","2");
		map.put("timestamp", System.currentTimeMillis()+"");
		String json = JsonUtils.mapToJson(map);
		LogUtils.error(TAG, json);
		//action加密
		String action2= DesUtils.encrypt(data);
		//数据加密
		String parames= DesUtils.encrypt(json);
		LogUtils.error(TAG,"加密的action=="+action2);
		LogUtils.error(TAG,"加密的数据=="+parames);
		try {
			PostFormBuilder builder = OkHttpUtils.post();
			builder.addParams("action",action2);
			builder.addParams("data", parames);
			builder.url(serverUrl + action);
			builder.build().execute(new CallRequestCallback(this, callback, showErrorToast));
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError("操作失败");
			}
		}
	}

	public void showToast(String msg) {
		ToastUtils.showToast(this, msg);
	}

}
