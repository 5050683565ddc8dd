/*
 * Handles item taps in the robot detail popup menu. Position 0 opens CognitiveEnlightenActivity
 * and position 1 opens MonitoringActivity, each with the robot's hxusername and nickname and with
 * isComingCall set to false. Each of these opens only when both camera and record-audio
 * permissions are granted; otherwise an alert asks the user to grant them. Position 2 opens
 * ControlTextActivity with the hxusername only. After every tap, including positions with no
 * action, the menu is dismissed and the window alpha is restored. The robot is read from the
 * static NRobotDetailActivity.robot field.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.R;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PopViewMenus;

class RobotDetailItemListener implements AdapterView.OnItemClickListener {
    final NRobotDetailActivity activity;

    RobotDetailItemListener(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                if (PermissionHelper.isCameraGranted(this.activity) && PermissionHelper.isRecordAudioGranted(this.activity)) {
                    // Started with request code 1, so the result returns to NRobotDetailActivity's
                    // onActivityResult.
                    activity.startActivityForResult( (new Intent(this.activity, CognitiveEnlightenActivity.class)).putExtra("username", NRobotDetailActivity.robot.getHxusername()).putExtra("nickname", NRobotDetailActivity.robot.getNickname()).putExtra("isComingCall", false), 1);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case 1:
                if (PermissionHelper.isCameraGranted(this.activity) && PermissionHelper.isRecordAudioGranted(this.activity)) {
                    activity.startActivityForResult( (new Intent(this.activity, MonitoringActivity.class)).putExtra("username", NRobotDetailActivity.robot.getHxusername()).putExtra("nickname", NRobotDetailActivity.robot.getNickname()).putExtra("isComingCall", false), 1);
                } else {
                    activity.showAlertDialog(activity.getResources().getString(R.string.permission_hint_open_camera));
                }
                break;
            case 2:
                // Opened without a permission check or request code, unlike the two call screens.
                activity.startActivity(
                        new Intent(activity, ControlTextActivity.class)
                                .putExtra("username", NRobotDetailActivity.robot.getHxusername()));
                break;
            default:
                break;
        }

        PopViewMenus.getInstance().dismiss();
        activity.restoreWindowAlpha();
    }
}
