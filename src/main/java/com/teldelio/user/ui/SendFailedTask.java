/*
 * Runnable that shows a fixed toast through the activity held by its SoftwareCallback owner.
 */
package com.teldelio.user.ui;

class SendFailedTask implements Runnable {
    final SoftwareCallback owner;

    SendFailedTask(SoftwareCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
	public void run() {
        owner.activity.showToastMessage("\u53d1\u9001\u5931\u8d25");
    }
}
