package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.MessageSender;

/**
 * After the voice settings are saved on the server, shows the server's message and sends the new
 * settings to the robot as a "voiceMan" order message. Its result is handled by
 * RobotVoiceSaveCallback. Request errors are ignored.
 */
class VoiceManCallback implements BaseActivity.RequestCallback {
    final RobotVoiceActivity activity;
    final String prefix;

    VoiceManCallback(RobotVoiceActivity activity, String prefix) {
        this.activity = activity;
        this.prefix = prefix;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        activity.showToastMessage(msg);
        // isSend is set before the order message is sent, so it reflects the server save and not
        // delivery to the robot.
        activity.isSend = true;
        // Payload is prefix-spell-tone-speed-volume. For example, "A", "B", 3, 4, 5 gives
        // "A-B-3-4-5". voiceIndex must lie within voiceSpells.
        MessageSender.sendOrderMessageWithCallback("voiceMan", prefix + "-" + activity.voiceSpells[activity.voiceIndex]
                        + "-" + activity.tone + "-" + activity.speed + "-" + activity.volume,
                activity.robotBean.getHxusername(), new RobotVoiceSaveCallback(this));
    }

    @Override
    public void onError(String error) {

    }
}
