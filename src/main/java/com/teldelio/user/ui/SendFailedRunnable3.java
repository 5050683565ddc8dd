/*
 * Shows the "发送失败" (send failed) toast through the activity held by the switch callback.
 */
package com.teldelio.user.ui;

class SendFailedRunnable3 implements Runnable {

	final SwitchOpenCallback3 holder;
	
	SendFailedRunnable3(SwitchOpenCallback3 holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.activity.showToastMessage("发送失败");
	}

}
