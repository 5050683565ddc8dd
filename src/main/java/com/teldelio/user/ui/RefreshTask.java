/*
 * A Runnable that dismisses the progress dialog of the activity held by SceneGameCallback. It does
 * nothing else.
 */
package com.teldelio.user.ui;

/**
 * 关闭进度框
 */
class RefreshTask implements Runnable {
    final SceneGameCallback holder;

    RefreshTask(SceneGameCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.dismissProgressDialog();
    }
}
