/*
 * Click listener for InitiationActivity's popup that closes the popup and saves the typed text in
 * UserPrefs under sayAllSceneKey.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teldelio.user.utils.UserPrefs;

class DismissSaveClickListener implements View.OnClickListener {
    final EditText input;
    final InitiationActivity activity;

    DismissSaveClickListener(InitiationActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    public void onClick(View v) {
        activity.sayAllScenePopup.dismiss();
        // The popup is dismissed in every case, but an empty input leaves the stored value
        // unchanged instead of overwriting it with an empty string.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            UserPrefs.getInstance().putValue(InitiationActivity.sayAllSceneKey, input.getText().toString());
        }
    }
}
