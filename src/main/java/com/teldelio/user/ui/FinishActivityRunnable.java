package com.teldelio.user.ui;

class FinishActivityRunnable implements Runnable {
    final CallErrorRunnable4 holder;

    FinishActivityRunnable(CallErrorRunnable4 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The call record is kept first, before finish tears the activity down.
        holder.owner.activity.saveCallRecord();
        holder.owner.activity.finish();
    }
}
