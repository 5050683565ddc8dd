/*
 * Picks the robot head image for the voice call screen, blurs it and passes it to the activity for
 * its head background view. It reads the static robot field of NRobotDetailActivity and downloads
 * that robot's head icon. It falls back to the bundled default drawable when there is no robot, no
 * icon URL, or the download returns null. The result is stored in the activity's headBitmap before
 * setHeadImage is called.
 */
package com.teldelio.user.ui;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;

import net.qiujuer.genius.blur.StackBlur;

class HeadIconLoader implements Runnable {
    final NVoiceCallActivity activity;

    HeadIconLoader(NVoiceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NRobotBean nRobotBean = NRobotDetailActivity.robot;
        if (nRobotBean == null || TextUtils.isEmpty(nRobotBean.getHeadico())) {
            this.activity.headBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.head_eggrobot);
        } else if (ImageUtils.downloadBitmap(this.activity, NRobotDetailActivity.robot.getHeadico()) != null) {
            // The null check and the stored bitmap come from two separate downloadBitmap calls.
            this.activity.headBitmap = ImageUtils.downloadBitmap(this.activity, NRobotDetailActivity.robot.getHeadico());
        } else {
            this.activity.headBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.head_eggrobot);
        }
        // Two passes of radius 25 give a stronger blur than a single pass.
        this.activity.headBitmap = StackBlur.blur(this.activity.headBitmap, 25, false);
        this.activity.headBitmap = StackBlur.blur(this.activity.headBitmap, 25, false);
        this.activity.setHeadImage(this.activity.headBgImage, this.activity.headBitmap);
    }
}
