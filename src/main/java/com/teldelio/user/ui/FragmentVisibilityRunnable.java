/*
 * Reloads the fragment's albums only when it is visible to the user, created and flagged running.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class FragmentVisibilityRunnable implements Runnable {

	final NAmusementFragment fragment;

	FragmentVisibilityRunnable(NAmusementFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.getUserVisibleHint() && fragment.isCreated && fragment.isRunning) {
			fragment.reloadAlbums();
			LogUtils.error(NAmusementFragment.TAG, "setUserVisibleHint-->getData");
			// Clearing isRunning stops later runs from loading again until the flag is set anew.
			fragment.isRunning = false;
		}
	}
}
