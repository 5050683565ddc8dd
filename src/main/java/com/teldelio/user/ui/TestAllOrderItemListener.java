package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.MessageSender;

/**
 * Sends the raw command of the tapped preset (the label's text after "--->" or "==") to the
 * robot's chat account, as the send button does with typed text.
 */
class TestAllOrderItemListener implements AdapterView.OnItemClickListener {
    final TestAllOrderActivity activity;

    TestAllOrderItemListener(TestAllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String label = (String) parent.getItemAtPosition(position);
        String command = label.contains("--->") ? label.substring(label.indexOf("--->") + 4)
                : label.substring(label.indexOf("==") + 2);
        activity.showToastMessage(command);
        MessageSender.sendOrderMessage("robot_order_content", command, activity.robotBean.getHxusername());
    }
}
