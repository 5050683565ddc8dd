/*
 * Runnable that empties sendEditText on the activity reached through owner.owner.
 */
package com.teldelio.user.ui;

class ClearInputTask2 implements Runnable {

    final RunOnUiCallback2 owner;

    ClearInputTask2(RunOnUiCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.sendEditText.setText("");
    }
}
