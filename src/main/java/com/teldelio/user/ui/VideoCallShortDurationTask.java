/*
 * Runnable that logs a fixed message under CallActivity.TAG and shows a fixed text through
 * ToastUtils on the stored NVideoCallActivity. It makes no other change to the call.
 */
package com.teldelio.user.ui;

import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.LogUtils;

class VideoCallShortDurationTask implements Runnable {
    final NVideoCallActivity activity;

    VideoCallShortDurationTask(NVideoCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
	public void run() {
        LogUtils.error(CallActivity.TAG, "\u65f6\u95f4\u5c0f\u4e8e4\u79d2");
        ToastUtils.showToast(activity, "\u65e0\u6cd5\u83b7\u53d6\u6444\u50cf\u5934\u6216\u5f55\u97f3\u6570\u636e\uff0c\u8bf7\u5728\u624b\u673a\u5e94\u7528\u6743\u9650\u7ba1\u7406\u4e2d\u6253\u5f00\u86cb\u58f3\u5f53\u5bb6\u7684\u6444\u50cf\u5934\u6216\u5f55\u97f3\u6743\u9650");
    }
}
