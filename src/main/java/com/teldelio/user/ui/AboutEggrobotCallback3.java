/*
 * Opens the photo picker on the stored AboutEggrobotActivity once the ImageUtils callback reports
 * that it has finished.
 */
package com.teldelio.user.ui;

import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.PhotoPicker;

class AboutEggrobotCallback3 implements ImageUtils.Callback2 {
    final AboutEggrobotActivity activity;

    AboutEggrobotCallback3(AboutEggrobotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void onFinished() {
        PhotoPicker.open(activity);
    }
}
