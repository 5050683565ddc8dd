/*
 * Turns an EMServiceNotReadyException into a short toast on the owner's activity and then finishes
 * that activity. Codes 802, 801 and 2 and the two EMError constants each pick a string resource;
 * any other code shows the exception's own message.
 */
package com.teldelio.user.ui;

import android.widget.Toast;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.teldelio.user.R;

class ConnectErrorToastRunnable implements Runnable {
	final CallMessageHandler owner;
	final EMServiceNotReadyException exception;

	ConnectErrorToastRunnable(CallMessageHandler owner, EMServiceNotReadyException exception) {
		this.owner = owner;
		this.exception = exception;
	}

	@Override
    public void run() {
		String message = this.exception.getMessage();
		if (this.exception.getErrorCode() == 802)
			message = this.owner.activity.getResources().getString(R.string.The_other_is_not_online);
		else if (this.exception.getErrorCode() == EMError.USER_NOT_LOGIN)
			message = this.owner.activity.getResources().getString(R.string.Is_not_yet_connected_to_the_server);
		else if (this.exception.getErrorCode() == EMError.INVALID_USER_NAME)
			message = this.owner.activity.getResources().getString(R.string.illegal_user_name);
		else if (this.exception.getErrorCode() == 801)
			message = this.owner.activity.getResources().getString(R.string.The_other_is_on_the_phone);
		else if (this.exception.getErrorCode() == 2)
			message = this.owner.activity.getResources().getString(R.string.can_not_connect_chat_server_connection);
		Toast.makeText(this.owner.activity, message, Toast.LENGTH_SHORT).show();
		// Finishing follows the toast in every branch, so each connect failure that reaches here
		// closes the screen.
		this.owner.activity.finish();
	}
}
