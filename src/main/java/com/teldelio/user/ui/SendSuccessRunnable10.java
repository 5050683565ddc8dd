/*
 * Runnable that shows a send-success toast on the activity held by its outer TechPlanCallback.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable10 implements Runnable {
    final TechPlanCallback outer;

    SendSuccessRunnable10(TechPlanCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.showToastMessage("发送成功");
    }
}
