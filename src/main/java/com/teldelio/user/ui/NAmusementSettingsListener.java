/*
 * Right title-bar button that opens SettingsActivity, passing the static
 * NAmusementActivity.username as the hxusername extra.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.view.commonview.NTitleBarV2;

class NAmusementSettingsListener implements NTitleBarV2.RightClickListener {
    final NAmusementActivity host;

    NAmusementSettingsListener(NAmusementActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The static username is read at tap time, not when the listener is built.
        host.startActivity(new Intent(host, SettingsActivity.class)
                .putExtra("hxusername", NAmusementActivity.username));
    }
}
