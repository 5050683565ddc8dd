/*
 * Hides the progress dialog of the activity reached through its LoginHxCallback2 owner, and does
 * nothing else.
 */
package com.teldelio.user.ui;

class RefreshRunnable implements Runnable {
    final LoginHxCallback2 owner;

    RefreshRunnable(LoginHxCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
    }
}
