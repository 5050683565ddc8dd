/*
 * Shows the push message settings: a push switch with its label, and two filter buttons whose
 * enabled state is set to match the switch. onCreate first loads the stored "gtswitch" value into
 * the views, and initPushSwitch may then force everything on for a first open. Only after that is
 * MessagePushSwitchListener attached, so the forced setChecked(true) never reaches it. The filter
 * buttons use MessageFilterToggleListener and MessageFilterSelectListener.
 */
package com.teldelio.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.UserPrefs;

public class MessageActivity extends BaseActivity {
    private Switch pushSwitch;
    private TextView pushSwitchText;
    ImageButton sysMsgSwitch, requestMsgSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        initPushSwitch();
    }

    private void initViews() {
        pushSwitch = findViewById(R.id.ib_push_switch);
        sysMsgSwitch = findViewById(R.id.ib_sysmsg_switch);
        requestMsgSwitch = findViewById(R.id.ib_requestmsg_switch);
        pushSwitchText = findViewById(R.id.tv_push_switch);

        String gtswitch = UserPrefs.getInstance().getValue("gtswitch");
        // Only the exact string "true" turns the switch on; a missing or different value, such as
        // "TRUE", leaves it off.
        pushSwitch.setChecked("true".equals(gtswitch));
        // The label's selection and both buttons' enabled state follow the switch, so when push is
        // off both filters are disabled.
        pushSwitchText.setSelected(pushSwitch.isChecked());
        sysMsgSwitch.setEnabled(pushSwitch.isChecked());
        requestMsgSwitch.setEnabled(pushSwitch.isChecked());
        sysMsgSwitch.setOnClickListener(new MessageFilterToggleListener(this));
        requestMsgSwitch.setOnClickListener(new MessageFilterSelectListener(this));
    }

    private void initPushSwitch() {
        String isFirstOpenMessage = UserPrefs.getInstance().getValue("isFirstOpenMessage");
        // Any stored value other than "false", including none, counts as a first open. Push is
        // then turned on once, with both filter buttons, and stored as on, and "false" is stored.
        if (TextUtils.isEmpty(isFirstOpenMessage) || !isFirstOpenMessage.equals("false")) {
            pushSwitchText.setSelected(true);
            pushSwitch.setChecked(true);
            sysMsgSwitch.setEnabled(true);
            requestMsgSwitch.setEnabled(true);
            UserPrefs.getInstance().putValue("gtswitch", "true");
            UserPrefs.getInstance().putValue("isFirstOpenMessage", "false");
        }
        pushSwitch.setOnCheckedChangeListener(new MessagePushSwitchListener(this));
    }
}
