package com.teldelio.user.ui;

class SendSuccessRunnable5 implements Runnable {
        final MessageSendCallback owner;

        SendSuccessRunnable5(MessageSendCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            // Shows the success toast through the parent of the MessageSendCallback.
            owner.parent.activity.showToastMessage("发送成功");
        }
    }
