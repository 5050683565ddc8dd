/*
 * Refreshes the video call statistics on screen. It builds a multi-line text from the activity's
 * streamInfo, covering size, latency, frame rate, loss rate and both bitrates, and puts it in
 * statsText. It then labels the call as direct or relayed according to the Hyphenate call manager.
 */
package com.teldelio.user.ui;

import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.teldelio.user.R;

//视频统计运行任务
class VideoStatsRunnable implements Runnable {
    final VideoCallPollTask parent;

    VideoStatsRunnable(VideoCallPollTask parent) {this.parent = parent;}
    @Override
    public void run() {
        String stats = "WidthxHeight：" + parent.activity.streamInfo.getVideoWidth() + "x" + parent.activity.streamInfo.getVideoHeight() + "\n"
                + "Delay：" + parent.activity.streamInfo.getVideoLatency() + "\n"
                + "Framerate：" + parent.activity.streamInfo.getVideoFrameRate() + "\n"
                + "Lost：" + parent.activity.streamInfo.getVideoLostRate() + "\n"
                + "LocalBitrate：" + parent.activity.streamInfo.getLocalBitrate() + "\n"
                + "RemoteBitrate：" + parent.activity.streamInfo.getRemoteBitrate();
        parent.activity.statsText.setText(stats);
        // The p2p label is looked up again on each run rather than kept in a field.
        TextView tv_is_p2p = (TextView) parent.activity.findViewById(R.id.tv_is_p2p);
        tv_is_p2p.setText(EMClient.getInstance().callManager().isDirectCall() ? R.string.direct_call : R.string.relay_call);
    }
}
