/*
 * Maps the first three rows of the robot detail pop-up menu to screens for the robot held in the
 * static NRobotDetailOldActivity.robot. Row 0 opens cognitive enlightenment, row 1 monitoring and
 * row 2 text control. The two camera rows pass the robot's username and nickname with isComingCall
 * false and use request code 1. They start only when permissions are granted; otherwise an alert
 * shows the camera permission hint. The pop-up is dismissed after any tap, including rows past 2.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PopViewMenus;

class RobotDetailItemClickListener implements AdapterView.OnItemClickListener {
    final NRobotDetailOldActivity activity;

    RobotDetailItemClickListener(NRobotDetailOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Both camera and audio-record permissions must be granted. If only audio is
                // missing, the same camera hint is still shown.
                if (PermissionHelper.isCameraGranted(activity) && PermissionHelper.isRecordAudioGranted(activity)) {
                    activity.startActivityForResult(
                            new Intent(activity, CognitiveEnlightenActivity.class)
                                    .putExtra("username", NRobotDetailOldActivity.robot.getHxusername())
                                    .putExtra("nickname", NRobotDetailOldActivity.robot.getNickname())
                                    .putExtra("isComingCall", false),
                            1);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case 1:
                if (PermissionHelper.isCameraGranted(activity) && PermissionHelper.isRecordAudioGranted(activity)) {
                    activity.startActivityForResult(
                            new Intent(activity, MonitoringActivity.class)
                                    .putExtra("username", NRobotDetailOldActivity.robot.getHxusername())
                                    .putExtra("nickname", NRobotDetailOldActivity.robot.getNickname())
                                    .putExtra("isComingCall", false),
                            1);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case 2:
                // Text control checks no permissions and uses startActivity, so no result comes
                // back.
                activity.startActivity(new Intent(activity, ControlTextActivity.class)
                        .putExtra("username", NRobotDetailOldActivity.robot.getHxusername()));
                break;
            default:
                break;
        }

        PopViewMenus.getInstance().dismiss();

    }
}
