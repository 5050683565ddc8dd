/*
 * Turns the reply into a CtrolBean and branches on its type and on the current robot's roleid.
 * Depending on the branch, it launches a PromptDialogActivity, opens the activity's control
 * request dialog, starts verification, or sends a power-off order. A reply that cannot be parsed,
 * or parses to null, closes the progress dialog and shows a failure toast. onError only closes the
 * dialog.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.CtrolBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.MessageSender;

/**
 * Handles the reply to a control request. The reply's JSON arrives in the data parameter, and its
 * "type" field decides which prompt or action follows.
 */
class RobotCtrolCallback implements BaseActivity.RequestCallback {
   final RobotsOldActivity activity;

   RobotCtrolCallback(RobotsOldActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(String data, String msg, String state) {
      CtrolBean bean = null;

      // A JsonSyntaxException is only printed, which leaves bean null so the failure branch below
      // runs.
      try {
         Gson gson = new Gson();
         bean = gson.fromJson(data, CtrolBean.class);
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
      }

      if (bean != null) {
         // The dialog is closed for any parsed reply, including a type that no branch below
         // matches.
         this.activity.dismissProgressDialog();
         LogUtils.error(BaseActivity.tag, "申请控制时的接口中蛋壳状态---->" + bean.getType());
         String nickName;
         // For type 0, a robot whose roleid is not "0" gets a prompt that names the current user
         // when a nickname exists. A roleid of "0" instead gets the request dialog, with an empty
         // name when none is given.
         if ("0".equals(bean.getType())) {
            if (!"0".equals(this.activity.currentRobot.getRoleid())) {
               nickName = "蛋壳正在使用中···";
               if (bean.getUserinfo() != null && bean.getUserinfo().getNickname() != null) {
                  nickName = "用户" + bean.getUserinfo().getNickname() + "正在使用蛋壳···";
               }

               PromptDialogActivity.launch(this.activity, "温馨提示", nickName, false, 19);
            } else {
               nickName = "";
               if (bean.getUserinfo() != null && bean.getUserinfo().getNickname() != null) {
                  nickName = bean.getUserinfo().getNickname();
               }

               this.activity.showControlRequestDialog(nickName);
            }
         } else if ("2".equals(bean.getType())) {
            if (!"0".equals(this.activity.currentRobot.getRoleid())) {
               PromptDialogActivity.launch(this.activity, "温馨提示", "蛋壳正在睡眠，您无法唤醒蛋壳", false, 13);
            } else {
               PromptDialogActivity.launchSingle(this.activity, "温馨提示", msg, 14);
            }
         } else if ("1".equals(bean.getType())) {
            // The progress dialog is reopened and a send timer scheduled before verification.
            // sendControlVerify receives the reply's code, but only when a user is logged in.
            this.activity.showProgressDialog();
            this.activity.scheduleSendTimer();
            if (BaseActivity.currentUser != null) {
               this.activity.sendControlVerify(bean.getCode());
            }
         } else if ("3".equals(bean.getType()) || "4".equals(bean.getType())) {
            // The power-off order is addressed to the hxusername of the entry at selectedIndex in
            // robots, and the prompt then shows the server's msg.
            MessageSender.sendOrderMessage("robot_order_robot_poweroff", "0", this.activity.robots.get(this.activity.selectedIndex).getHxusername());
            PromptDialogActivity.launch(this.activity, "温馨提示", msg, false, 19);
         }
      } else {
         this.activity.showToastMessage("操作失败");
         this.activity.dismissProgressDialog();
      }

   }

   @Override
   public void onError(String msg) {
      this.activity.dismissProgressDialog();
   }
}
