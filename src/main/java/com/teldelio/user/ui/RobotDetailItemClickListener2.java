/*
 * Acts on a choice from the robot detail popup menu. Item 0 starts an outgoing video call and
 * needs both camera and audio permission. Item 1 starts an outgoing voice call and needs only
 * audio permission. Item 2 opens the homework screen, and other positions do nothing. The robot
 * comes from NRobotDetailOldActivity's static robot field, and the popup is dismissed after every
 * choice.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PopViewMenus;

class RobotDetailItemClickListener2 implements AdapterView.OnItemClickListener {

    final NRobotDetailOldActivity activity;

    RobotDetailItemClickListener2(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (PermissionHelper.isCameraGranted(activity) && PermissionHelper.isRecordAudioGranted(activity)) {
                    // isComingCall false marks the call as outgoing, and the result returns to the
                    // activity under request code 2.
                    activity.startActivityForResult(new Intent(activity, NVideoCallActivity.class)
                                    .putExtra("username", NRobotDetailOldActivity.robot.getHxusername())
                                    .putExtra("nickname", NRobotDetailOldActivity.robot.getNickname())
                                    .putExtra("isComingCall", false),
                            2);
                } else {
                    // Without permission only an alert is shown; no permission request is made
                    // here.
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case 1:
                if (PermissionHelper.isRecordAudioGranted(activity)) {
                    // Uses request code 3, so results from voice calls can be told apart from
                    // video calls.
                    activity.startActivityForResult(new Intent(activity, NVoiceCallActivity.class)
                                    .putExtra("username", NRobotDetailOldActivity.robot.getHxusername())
                                    .putExtra("nickname", NRobotDetailOldActivity.robot.getNickname())
                                    .putExtra("isComingCall", false),
                            3);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_audio_record));
                }
                break;
            case 2:
                activity.startActivity(new Intent(activity, InspectHomeworkActivity.class));
                break;
            default:
                break;
        }
        // Runs after every branch, including unknown positions and denied permissions.
        PopViewMenus.getInstance().dismiss();
    }
}
