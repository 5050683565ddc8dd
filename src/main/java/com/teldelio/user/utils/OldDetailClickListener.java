package com.teldelio.user.utils;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.bean.RobotBean;
import com.teldelio.user.ui.RobotDetailActivity;

/**
 * Opens the older detail hub for the popup's robot, converted to the RobotBean it reads, then
 * closes the popup.
 */
class OldDetailClickListener implements View.OnClickListener {
    final RobotPopup holder;

    OldDetailClickListener(RobotPopup holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        RobotBean robot = new RobotBean();
        robot.setRobotId(holder.robot.getRobotId());
        robot.setRobotCode(holder.robot.getEggid());
        robot.setRobotHuanXinUsername(holder.robot.getHxusername());
        robot.setRobotNickName(holder.robot.getNickname());
        // The owner (roleid "0") is the older hub's admin (roleType "1"); the hub holds the robot as
        // occupied (eggtype "3"), so it is logged in.
        robot.setRoleType("0".equals(holder.robot.getRoleid()) ? "1" : "0");
        robot.setRobotLoginState("1");
        holder.context.startActivity(new Intent(holder.context, RobotDetailActivity.class).putExtra("robot_obj", robot));
        holder.popup.dismiss();
    }
}
