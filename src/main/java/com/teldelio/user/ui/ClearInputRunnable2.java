/*
 * Clears the initiation screen's text input and resets the saved sayAllSceneKey preference to an
 * empty string, reaching the screen through the owning save callback.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;

class ClearInputRunnable2 implements Runnable {
    final InitiationSaveCallback owner;

    ClearInputRunnable2(InitiationSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.inputText.setText("");
        UserPrefs.getInstance().putValue(InitiationActivity.sayAllSceneKey, "");
    }
}
