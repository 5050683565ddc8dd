/*
 * A selection listener that, each time an item is selected, sends an order_robotsay order through
 * MessageSender. The order carries the matching speakTexts entry and goes to the activity's
 * peerName.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.MessageSender;

class RobotCtrolItemSelectListener implements AdapterView.OnItemSelectedListener {
    final RobotCtrolActivity activity;

    RobotCtrolItemSelectListener(RobotCtrolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes speakTexts directly, so that array must line up with the list's items.
        MessageSender.sendOrderMessage("order_robotsay", activity.speakTexts[position], activity.peerName);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
