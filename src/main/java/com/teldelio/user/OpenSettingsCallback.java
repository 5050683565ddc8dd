/*
 * Dialog confirm action that hands the activity to PermissionHelper.openAppSettings once the user
 * confirms; cancelling triggers nothing here.
 */
package com.teldelio.user;

import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.PermissionHelper;

class OpenSettingsCallback implements DialogUtils.ConfirmListener {
    final BaseActivity activity;

    OpenSettingsCallback( BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        PermissionHelper.openAppSettings(activity);
    }
}
