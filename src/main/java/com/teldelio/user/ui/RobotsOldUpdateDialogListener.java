/*
 * Update dialog button handler: it marks a download as in progress, takes the URL from the latest
 * version's path and starts downloadUpdate.
 */
package com.teldelio.user.ui;

import android.content.DialogInterface;

class RobotsOldUpdateDialogListener implements DialogInterface.OnClickListener {
    final RobotsOldVersionCallback host;

    RobotsOldUpdateDialogListener(RobotsOldVersionCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        host.activity.downloading = true;
        // latestVersion must already be loaded, or this dereference fails.
        host.activity.downloadUrl = host.activity.latestVersion.getVersionpath();
        host.activity.downloadUpdate();
    }
}
