/*
 * Whenever a spinner entry is selected, sends an order_robotsay order to the activity's peer,
 * using the speakTexts entry at the same position. Clearing the selection sends nothing.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.MessageSender;

class RobotSayListener implements AdapterView.OnItemSelectedListener {
		final NetCtrolSingleScreenActivity activity;

		RobotSayListener(NetCtrolSingleScreenActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			MessageSender.sendOrderMessage("order_robotsay", activity.speakTexts[position], activity.peerName);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}
