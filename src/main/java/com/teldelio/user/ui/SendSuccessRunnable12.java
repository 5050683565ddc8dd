/*
 * After a text message is sent, shows a fixed success toast and clears the content input for the
 * next message.
 */
package com.teldelio.user.ui;

class SendSuccessRunnable12
    implements Runnable
{

    SendSuccessRunnable12(ControlTextCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.activity.showToastMessage("\u53D1\u9001\u6210\u529F");
        outer.activity.contentEdit.setText("");
    }

    final ControlTextCallback outer;
}
