/*
 * Runnable that shows a send-failed toast on the activity held by its outer TechPlanCallback.
 */
package com.teldelio.user.ui;

class SendFailRunnable3 implements Runnable {
    final TechPlanCallback outer;

    SendFailRunnable3(TechPlanCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.showToastMessage("发送失败");
    }
}
