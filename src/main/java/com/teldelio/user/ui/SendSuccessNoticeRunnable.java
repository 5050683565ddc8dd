/*
 * When run, shows a send-success toast through the activity held by the owning DanceEditCallback.
 */
package com.teldelio.user.ui;

class SendSuccessNoticeRunnable implements Runnable {
        final DanceEditCallback owner;

        SendSuccessNoticeRunnable(DanceEditCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.activity.showToastMessage("发送成功");
        }
    }
