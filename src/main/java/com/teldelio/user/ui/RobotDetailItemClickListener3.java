/*
 * Maps taps on the robot detail menu to actions for the static NRobotDetailActivity.robot.
 * Positions 0 and 5 open EggWebviewActivity on a dance or drama route, and 3 opens route planning.
 * Positions 1, 2 and 4 send a robot_order_game_info message to the robot's hxusername. Each
 * handled position then calls resetWindowAndDismiss, and any other position does nothing.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.GamePopupHelper;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.NOrderUtils;

class RobotDetailItemClickListener3 implements AdapterView.OnItemClickListener {
    final NRobotDetailActivity activity;
    RobotDetailItemClickListener3(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {
            case 0:
                // 跳舞
                activity.startActivity(new Intent(activity, EggWebviewActivity.class).putExtra("robot_obj", NRobotDetailActivity.robot).putExtra("openUrl", "#/pages/app/dance"));
                activity.resetWindowAndDismiss();
                break;
            case 1:
                // 溜溜蛋壳
                String eggMsg = GamePopupHelper.buildGameJson(3, "溜溜蛋壳", NOrderUtils.getInstance().buildByteCommand(1));
                MessageSender.sendOrderMessage("robot_order_game_info",
                        eggMsg, NRobotDetailActivity.robot.getHxusername());
                activity.resetWindowAndDismiss();
                break;
            case 2:
                // 踢足球
                String footballMsg = GamePopupHelper.buildMusicGameJson(1, "踢足球");
                MessageSender.sendOrderMessage("robot_order_game_info",
                        footballMsg, NRobotDetailActivity.robot.getHxusername());
                activity.resetWindowAndDismiss();
                break;
            case 3:
                // 路线规划
                activity.startActivity(new Intent(activity, RoutePlanActivity.class).putExtra("obj", NRobotDetailActivity.robot));
                activity.resetWindowAndDismiss();
                break;
            case 4:
                // 警察抓小偷
                String policeMsg = GamePopupHelper.buildMusicGameJson(2, "警察抓小偷");
                MessageSender.sendOrderMessage("robot_order_game_info", policeMsg, NRobotDetailActivity.robot.getHxusername());
                activity.resetWindowAndDismiss();
                break;
            case 5:
                // 戏剧
                activity.startActivity(new Intent(activity, EggWebviewActivity.class).putExtra("robot_obj", NRobotDetailActivity.robot).putExtra("openUrl", "#/pages/app/drama-main"));
                activity.resetWindowAndDismiss();
                break;
        }
    }
}
