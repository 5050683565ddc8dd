package com.teldelio.user;

/**
 * Shows or hides the screen's progress dialog on the main thread, for the helpers that other
 * threads call (a Timer's task, a download thread).
 */
class ProgressDialogRunnable implements Runnable {
    final BaseActivity activity;
    final boolean show;

    ProgressDialogRunnable(BaseActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            activity.showProgressDialog();
        } else {
            activity.dismissProgressDialog();
        }
    }
}
