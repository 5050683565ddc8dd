/*
 * Shows the "发送成功" (send succeeded) toast through the activity held by the connection listener.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable2 implements Runnable {
	final GamePlayConnectionListener owner;
	
	SendSuccessRunnable2(GamePlayConnectionListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.showToastMessage("发送成功");
	}

}
