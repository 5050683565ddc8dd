/*
 * Relays the result of an audio message sent from the audio list to the UI thread. It posts one
 * runnable for success and another for failure, and drops the error code and text.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.MessageSender;

class SendUiCallback implements MessageSender.MessageSendListener
{

	SendUiCallback(YfAudioItemClickListener outer)
	{
		this.outer = outer;
	}

	@Override
	public void onSuccess()
	{
		outer.activity.runOnUiThread(new SendSuccessToastRunnable3(this));
	}

	@Override
	public void onError(int code, String error)
	{
		outer.activity.runOnUiThread(new SendFailedRunnable6(this));
	}

	final YfAudioItemClickListener outer;
}
