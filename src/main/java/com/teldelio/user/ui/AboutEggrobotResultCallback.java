package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

class AboutEggrobotResultCallback implements BaseActivity.RequestCallback2 {

	final AboutEggrobotActivity outer$0;

	AboutEggrobotResultCallback(AboutEggrobotActivity activity) {
		super();
		outer$0 = activity;
	}

	@Override
	public void onSuccess(String data, String msg, String state) {
		Intent intent = new Intent();
		// The label is set before it is read back into the state extra. The caller therefore gets
		// the idle label, type awaken and RESULT_OK.
		outer$0.stateText.setText(AboutEggrobotActivity.idleStateLabel);
		intent.putExtra("type", "awaken");
		intent.putExtra("state", outer$0.stateText.getText());
		MessageSender.sendOrderMessage("robot_state_wake", "robot_state_wake_up", outer$0.robotBean.getHxusername());
		outer$0.setResult(-1, intent);
		outer$0.finish();
	}

	@Override
	public void onError(String errorMessage) {
	}
}
