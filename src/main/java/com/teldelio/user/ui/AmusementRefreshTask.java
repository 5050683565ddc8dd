package com.teldelio.user.ui;

/**
 * When run, triggers the refresh of the fragment's refreshView.
 */
class AmusementRefreshTask implements Runnable {
    final AmusementFragment activity;

    AmusementRefreshTask(AmusementFragment AmusementFragment) {
        super();
        activity = AmusementFragment;
    }

    @Override
	public void run() {
        activity.refreshView.refresh();
    }
}
