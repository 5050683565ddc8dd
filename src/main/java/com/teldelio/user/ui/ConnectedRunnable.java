/*
 * Runs when a call connects, on behalf of the CallStateListener3 it was built with, and moves that
 * listener's activity into the in-call state. It silences the outgoing sound, turns on the
 * speakerphone, starts the call timer from zero and swaps the waiting panels for the control
 * panels. It then pauses the call's video and voice transfer and mutes the microphone. Every
 * change goes through owner.activity and touches its views, so it has to run on the UI thread.
 */
package com.teldelio.user.ui;

import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.teldelio.user.utils.LogUtils;
import com.superrtc.sdk.VideoView;

class ConnectedRunnable implements Runnable{
	final CallStateListener3 owner;
	ConnectedRunnable(CallStateListener3 owner){this.owner=owner;}
	
	@Override
	public void run() {
		try {
			//这里为了消除播放的提示音，停止soundPool中各个音效即可
			if (owner.activity.soundPool != null) {
				// Stopping the sound sits in its own try with an empty catch, so a failure here
				// cannot skip the rest of the setup.
				owner.activity.soundPool.stop(owner.activity.soundStreamId);
			}
		} catch (Exception e) {}
		//默认打开扬声器
		owner.activity.enableSpeakerphone();
		owner.activity.micSwitchView.setSelected(true);
		owner.activity.isAccepted = true;
		owner.activity.speakerOn = true;
		//显示通话时长
		owner.activity.callChronometer.setVisibility(View.VISIBLE);
		// Setting the base to the current elapsed time makes the timer show zero at connect and
		// count up from there.
		owner.activity.callChronometer.setBase(SystemClock.elapsedRealtime());
		// 开始记时
		owner.activity.callChronometer.start();
		owner.activity.callStateView.setText("");
		owner.activity.callingState = CallActivity.CallingState.NORMAL;
		owner.activity.bottomLayout.setVisibility(View.VISIBLE);
		owner.activity.moveControlView.setVisibility(View.VISIBLE);
		owner.activity.videoLdLayout.setVisibility(View.GONE);
		owner.activity.menusLayout.setVisibility(View.VISIBLE);
		// The scene button is shown and the back view hidden only in landscape; in portrait both
		// stay as they were.
		if(owner.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			owner.activity.sayAllSceneButton.setVisibility(View.VISIBLE);

			owner.activity.backView.setVisibility(View.GONE);
		}
		//暂停音视频传输
		try {
			// If pausing throws, the trace is printed and the method still goes on to mute the
			// microphone.
			EMClient.getInstance().callManager().pauseVideoTransfer();
			EMClient.getInstance().callManager().pauseVoiceTransfer();
		} catch (HyphenateException e) {
			e.printStackTrace();
		}
		owner.activity.audioManager.setMicrophoneMute(true);
		//设置监控图片为满屏
		owner.activity.remoteSurfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
		owner.activity.nickView.setTextSize(20);//设置昵称文本大小
		// The state is logged after it was set to muted, so the expected output is true.
		LogUtils.error(MonitoringActivity.TAG, "接通后麦克风的状态----->" + owner.activity.audioManager.isMicrophoneMute());
	}
}
