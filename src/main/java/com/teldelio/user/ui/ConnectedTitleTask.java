/*
 * Runnable that sets the owning listener's activity title to the connected-to-each-other string.
 */
package com.teldelio.user.ui;

import com.teldelio.user.R;

class ConnectedTitleTask implements Runnable {
    final CallStateListener2 holder;

    ConnectedTitleTask(CallStateListener2 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.titleBar.setTitleText(R.string.Are_connected_to_each_other);
    }
}
