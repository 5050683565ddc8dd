/*
 * Runs after a call error. It stops the call timer, keeps the shown duration, maps the error to a
 * calling state and a status text, and toasts that text. It then unregisters the call state
 * listener and posts HideAndFinishTask to the call handler 200 ms later.
 */
package com.teldelio.user.ui;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.teldelio.user.R;
import com.teldelio.user.common.ToastUtils;

/**
 * 通话失败后的操作处理
 */
class CallErrorRunnable implements Runnable {

	final CallStateListener owner;
	final EMCallStateChangeListener.CallError callError;
	
	CallErrorRunnable(CallStateListener owner, EMCallStateChangeListener.CallError callError) {
		this.owner = owner;
		this.callError = callError;
	}
	
	@Override
	public void run() {
		owner.activity.chronometer.stop();
		// The text is read after stop(), so callDuration holds the final elapsed time shown on the
		// chronometer.
		owner.activity.callDuration = owner.activity.chronometer.getText().toString();
		String st1 = owner.activity.getResources().getString(R.string.The_other_party_refused_to_accept_monitor);
		String st2 = owner.activity.getResources().getString(R.string.Connection_failure_monitor);
		String st3 = owner.activity.getResources().getString(R.string.The_other_party_is_not_online_monitor);
		String st4 = owner.activity.getResources().getString(R.string.The_other_is_on_the_phone_please_monitor);
		String st5 = owner.activity.getResources().getString(R.string.The_other_party_did_not_answer_monitor);
		String st6 = owner.activity.getResources().getString(R.string.hang_up_end);
		String st7 = owner.activity.getResources().getString(R.string.The_other_is_hang_up_end);
		String st8 = owner.activity.getResources().getString(R.string.did_not_answer_monitor);
		String st9 = owner.activity.getResources().getString(R.string.Has_been_cancelled);
		// Most specific errors set both callingState and the text. A transport error changes only
		// the text and keeps whatever callingState the call already had.
		if (callError == EMCallStateChangeListener.CallError.REJECTED) {
			owner.activity.callingState = CallActivity.CallingState.BEREFUSED;
			owner.activity.callStateText.setText(st1);
		} else if (callError == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
			owner.activity.callStateText.setText(st2);
		} else if (callError == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
			owner.activity.callingState = CallActivity.CallingState.OFFLINE;
			owner.activity.callStateText.setText(st3);
		} else if (callError == EMCallStateChangeListener.CallError.ERROR_BUSY) {
			owner.activity.callingState = CallActivity.CallingState.BUSY;
			owner.activity.callStateText.setText(st4);
		} else if (callError == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
			owner.activity.callingState = CallActivity.CallingState.NO_RESPONSE;
			owner.activity.callStateText.setText(st5);
		} else if (callError == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
				|| callError == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
			owner.activity.callingState = CallActivity.CallingState.VERSION_NOT_SAME;
			owner.activity.callStateText.setText(R.string.call_version_inconsistent);
		} else {
			if (owner.activity.isAnswered) {
				owner.activity.callingState = CallActivity.CallingState.NORMAL;
				if (!owner.activity.isHangingUp) {
					owner.activity.callStateText.setText(st7);
				}
			} else {
				if (owner.activity.isIncoming) {
					owner.activity.callingState = CallActivity.CallingState.UNANSWERED;
					owner.activity.callStateText.setText(st8);
				} else {
					if (owner.activity.callingState != CallActivity.CallingState.NORMAL) {
						owner.activity.callingState = CallActivity.CallingState.CANCELLED;
						owner.activity.callStateText.setText(st9);
					} else {
						owner.activity.callStateText.setText(st6);
					}
				}
			}
		}
		// The toast reads the text back from the view, so it shows whatever the branch above set,
		// or the earlier text if no branch changed it.
		ToastUtils.showToast(owner.activity, owner.activity.callStateText.getText().toString());
		scheduleRetry();
	}

	/**
	 * Unregisters the call state listener first and then posts HideAndFinishTask with a 200 ms
	 * delay; nothing here places the call again.
	 */
	private void scheduleRetry() {
		owner.activity.unregisterCallStateListener();
		owner.activity.callHandler.postDelayed(new HideAndFinishTask(this),200);
		
	}

}
