/*
 * Empties the owner's input field and stores an empty string under the say-all-scene preference
 * key, clearing both together.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.UserPrefs;

class ClearNicknameTask implements Runnable {
    final NameSaveCallback owner;

    ClearNicknameTask(NameSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.holder.input.setText("");
        UserPrefs.getInstance().putValue(CognitiveEnlightenActivity.SAY_ALL_SCENE_KEY, "");
    }
}
