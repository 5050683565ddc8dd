/*
 * Handles a choice from the robot detail menu by position. Position 0 starts a video call and
 * position 1 a voice call to NRobotDetailActivity.robot, each only when the needed permissions are
 * granted. Positions 2 and 3 open EggWebviewActivity at two different routes, with the robot
 * attached. After any position, including one that is not handled, restoreWindowAlpha runs and the
 * shared PopViewMenus instance is dismissed.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PopViewMenus;

class NRobotDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NRobotDetailActivity activity;

    NRobotDetailItemClickListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // A video call needs both the camera and the microphone. If either is missing, an
                // alert with the camera hint shows and no call starts.
                if (PermissionHelper.isCameraGranted(activity) && PermissionHelper.isRecordAudioGranted(activity)) {
                    // Request code 2 here, and 3 for the voice call, lets the activity tell the
                    // two call results apart.
                    activity.startActivityForResult(new Intent(activity, NVideoCallActivity.class).putExtra("username", NRobotDetailActivity.robot.getHxusername())//HXUSERNAME
                            .putExtra("nickname", NRobotDetailActivity.robot.getNickname()).putExtra("isComingCall", false), 2);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case 1:
                // A voice call needs only the microphone. Without it, the audio record hint shows
                // instead.
                if (PermissionHelper.isRecordAudioGranted(activity)) {
                    activity.startActivityForResult(new Intent(activity, NVoiceCallActivity.class).putExtra("username", NRobotDetailActivity.robot.getHxusername())//HXUSERNAME
                            .putExtra("nickname", NRobotDetailActivity.robot.getNickname()).putExtra("isComingCall", false), 3);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_audio_record));
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, EggWebviewActivity.class).putExtra("robot_obj", NRobotDetailActivity.robot).putExtra("openUrl", "#/pages/app/find-people"));
                break;
            case 3:
                activity.startActivity(new Intent(activity, EggWebviewActivity.class).putExtra("robot_obj", NRobotDetailActivity.robot).putExtra("openUrl", "#/pages/app/find-room"));
                break;
        }
        activity.restoreWindowAlpha();
        PopViewMenus.getInstance().dismiss();
    }
}
