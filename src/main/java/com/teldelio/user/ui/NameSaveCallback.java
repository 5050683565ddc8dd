/*
 * On a successful send, posts a ClearNicknameTask to the UI thread. On failure, it saves the typed
 * text in UserPrefs under SAY_ALL_SCENE_KEY so the input is kept.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

class NameSaveCallback implements MessageSender.MessageSendListener{
	final SendSayClickListener holder;
	
	NameSaveCallback (SendSayClickListener holder){
		this.holder=holder;
	}

	@Override
	public void onSuccess() {
		this.holder.activity.runOnUiThread(new ClearNicknameTask(this));
	}
	@Override
	public void onError(int code, String info) {
		UserPrefs.getInstance().putValue(CognitiveEnlightenActivity.SAY_ALL_SCENE_KEY,this.holder.input.getText().toString());
	}
}
