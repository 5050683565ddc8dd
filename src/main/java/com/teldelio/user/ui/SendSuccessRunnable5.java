package com.teldelio.user.ui;

class SendSuccessRunnable5 implements Runnable {
        final ThreadCallback owner;

        SendSuccessRunnable5(ThreadCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Shows the success toast through the owner of the ThreadCallback.
            owner.owner.activity.showToastMessage("发送成功");
        }
    }
