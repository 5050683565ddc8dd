/*
 * A TimerTask that forces the soft keyboard up for the password field of the WifiListActivity
 * reached through owner. It runs on the Timer's thread, which WifiItemClickListener schedules.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Delayed Keyboard Show Task
 */
class DelayedShowKeyboardTask extends TimerTask {
    final WifiItemClickListener owner;

    DelayedShowKeyboardTask(WifiItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput targets pwdEdit directly. The toggle that follows forces the keyboard
        // shown again in case the first request had no effect.
        inputManager.showSoftInput(owner.activity.pwdEdit, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
