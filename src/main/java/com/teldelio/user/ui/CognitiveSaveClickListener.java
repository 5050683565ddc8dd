/*
 * Closes the say-all-scene popup and saves the typed text to user preferences under the
 * say-all-scene key.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.utils.UserPrefs;

class CognitiveSaveClickListener implements View.OnClickListener {
    final CognitiveEnlightenActivity activity;
    final EditText input;

    CognitiveSaveClickListener(CognitiveEnlightenActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the text is checked, so empty input closes it without
        // touching the stored value.
        activity.sayAllScenePopup.dismiss();
        if (!TextUtils.isEmpty(input.getText().toString())) {
            UserPrefs.getInstance().putValue(CognitiveEnlightenActivity.SAY_ALL_SCENE_KEY, input.getText().toString());
        }
    }
}
