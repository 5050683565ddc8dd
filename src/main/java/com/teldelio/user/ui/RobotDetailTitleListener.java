package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.utils.RobotPopupManager;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

/**
 * Title bar right button on the old robot detail page. It opens the robot popup for the static
 * NRobotDetailOldActivity.robot.
 */
class RobotDetailTitleListener implements NTitleBar.RightClickListener {
   final NRobotDetailOldActivity activity;

   RobotDetailTitleListener(NRobotDetailOldActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // 初始化弹窗管理器

      RobotPopupManager.init(activity);
      // 获取弹窗管理器实例
      RobotPopupManager manager = RobotPopupManager.getInstance();
      manager.showPopup(v, NRobotDetailOldActivity.robot);
      if (UserPrefs.getInstance().getDkid().equals(NRobotDetailOldActivity.robot.getEggid())) {

      }
   }
}
