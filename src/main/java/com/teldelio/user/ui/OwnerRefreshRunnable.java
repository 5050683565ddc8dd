/*
 * When run, dismisses the progress dialog of the activity that the owning scene game callback
 * belongs to.
 */
package com.teldelio.user.ui;

class OwnerRefreshRunnable implements Runnable {
    final SceneGameCallback owner;

    OwnerRefreshRunnable(SceneGameCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dismissProgressDialog();
    }
}
