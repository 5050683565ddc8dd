/*
 * Runnable that ends the fragment's pull-to-refresh animation by calling stopRefresh on its
 * refresh view.
 */
package com.teldelio.user.ui;

class AmusementRefreshRunnable implements Runnable {
    final AmusementFragment fragment;

    AmusementRefreshRunnable(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.stopRefresh();
    }
}
