package com.teldelio.user.ui;

class FinishActivityRunnable implements Runnable {
    final CallErrorRunnable4 holder;

    FinishActivityRunnable(CallErrorRunnable4 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Resources are released first, before finish tears the activity down.
        holder.owner.activity.release();
        holder.owner.activity.finish();
    }
}
