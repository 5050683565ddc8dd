/*
 * Posted to the UI thread by CognitiveEnlightenCallback2 on success, and switches that callback's
 * activity into normal mode.
 */
package com.teldelio.user.ui;

//认知刷新运行任务
class CognitiveRefreshRunnable implements Runnable {
    final CognitiveEnlightenCallback2 listener;

    CognitiveRefreshRunnable(CognitiveEnlightenCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.switchToNormalMode();
    }
}
