package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;

class NameSaveCallback implements MessageSender.MessageSendListener{
	final NameInputHolder holder;
	
	NameSaveCallback (NameInputHolder h){
		this.holder=h;
	}

	@Override
	public void onSuccess() {
		this.holder.activity.runOnUiThread(new ShowResultRunnable(this));
	}
	@Override
	public void onError(int code, String info) {
		UserPrefs.getInstance().putValue(CognitiveEnlightenActivity.SAY_ALL_SCENE_KEY,this.holder.nameEdit.getText().toString());
	}
}
