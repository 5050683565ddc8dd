/*
 * A Runnable whose run calls refresh on the stored AmusementFragment's refreshView.
 */
package com.teldelio.user.ui;

class AmusementRefreshTask implements Runnable {
    final AmusementFragment fragment;

    AmusementRefreshTask(AmusementFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
	public void run() {
        fragment.refreshView.refresh();
    }
}
