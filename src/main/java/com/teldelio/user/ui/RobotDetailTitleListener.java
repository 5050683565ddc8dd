package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.RobotPopupManager;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

/**
 * Title bar right button of the robot detail hub. It opens the robot popup for the static
 * NRobotDetailActivity.robot.
 */
class RobotDetailTitleListener implements NTitleBar.RightClickListener {
   final NRobotDetailActivity activity;

   RobotDetailTitleListener(NRobotDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // 初始化弹窗管理器

      RobotPopupManager.init(activity);
      // 获取弹窗管理器实例
      RobotPopupManager manager = RobotPopupManager.getInstance();
      manager.showPopup(v, NRobotDetailActivity.robot);
      if (UserPrefs.getInstance().getDkid().equals(NRobotDetailActivity.robot.getEggid())) {

      }
   }
}
