/*
 * Reacts to the result of sending a game-start message. On success it posts PollingTask to the UI
 * thread, opens the game screen chosen by activity.position with the robot and name extras, and
 * finishes the interim screen. On error it posts SendFailedRunnable to the UI thread.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.utils.MessageSender;

class GameInterimCallback implements MessageSender.MessageSendListener {
    final GameInterimActivity activity;
    GameInterimCallback(GameInterimActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new PollingTask(GameInterimCallback.this));
        // Positions 0 to 4 each open their own screen; any other position opens nothing but still
        // finishes the activity below.
        switch (activity.position){
            case 0:
                activity.startActivity(new Intent(activity, GamePlayCtrlOneActivity.class).putExtra("robot_obj", activity.robot).putExtra("name", activity.name));
                break;
            case 1:
                activity.startActivity(new Intent(activity, GamePlayCtrlTwoActivity.class).putExtra("robot_obj", activity.robot).putExtra("name", activity.name));
                break;
            case 2:
                activity.startActivity(new Intent(activity, GamePlayEmotionActivity.class).putExtra("robot_obj", activity.robot).putExtra("name", activity.name));
                break;
            case 3://猜猜
                activity.startActivity(new Intent(activity, GameSpeculateActivity.class).putExtra("robot_obj", activity.robot).putExtra("name", activity.name));
                break;
            case 4://好奇
                activity.startActivity(new Intent(activity, GameCuriosityActivity.class).putExtra("robot_obj", activity.robot).putExtra("name", activity.name));
                break;
        }
        activity.finish();
    }

    @Override
    public void onError(int code, final String info) {
        activity.runOnUiThread(new SendFailedRunnable(GameInterimCallback.this));
    }
}
