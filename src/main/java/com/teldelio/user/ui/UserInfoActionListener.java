/*
 * ImageUtils callback that opens PhotoPicker for the user-info activity once onFinished is
 * reported.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.PhotoPicker;

class UserInfoActionListener implements ImageUtils.Callback2 {

    final UserInfoActivity activity;

    UserInfoActionListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        PhotoPicker.open(activity);
    }
}
