/*
 * Click handler that reads the nickname typed into the given EditText and passes it to
 * RobotsActivity.updateNickname. The input field and the empty message are fixed when the listener
 * is built, while the text is read again on each click.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.EditText;

import com.teldelio.user.common.StringUtils;

class RobotsSearchClickListener implements View.OnClickListener {
    final RobotsActivity activity;
    final EditText input;
    final String emptyMessage;

    RobotsSearchClickListener(RobotsActivity activity, EditText input, String emptyMessage) {
        super();
        this.activity = activity;
        this.input = input;
        this.emptyMessage = emptyMessage;
    }

    @Override
	public void onClick(View view) {
        String nickname = input.getText().toString();
        // Empty input only shows the message given at construction. Otherwise the typed text goes
        // to updateNickname.
        if (StringUtils.isEmpty(nickname)) {
            activity.showToastMessage(emptyMessage);
        } else {
            activity.updateNickname(nickname);
        }
    }
}
