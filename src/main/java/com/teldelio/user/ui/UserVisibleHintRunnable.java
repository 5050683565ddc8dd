/*
 * Loads the sync album fragment's data once, when it is visible to the user, has been created and
 * its running flag is set.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.LogUtils;

class UserVisibleHintRunnable implements Runnable {
    final SyncAlbumFragment fragment;

    UserVisibleHintRunnable(SyncAlbumFragment syncAlbumFragment) {
        this.fragment = syncAlbumFragment;
    }

    @Override
    public void run() {
        if (fragment.getUserVisibleHint() && fragment.created && fragment.running) {
            fragment.loadData();
            LogUtils.error(SyncAlbumFragment.TAG, "setUserVisibleHint-->getData");
            // Clearing the flag after the load makes later runs do nothing until running is set to
            // true again.
            fragment.running = false;
        }
    }
}
