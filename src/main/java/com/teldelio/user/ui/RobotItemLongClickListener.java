/*
 * On a long press of a robot row, role "0" opens an account dialog showing the row's egg id, role
 * "1" shows a toast refusing the QR code view, and any other role does nothing.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.domain.NRobotBean;

class RobotItemLongClickListener implements View.OnLongClickListener {
    final RobotsActivity activity;
    final NRobotBean bean;

    RobotItemLongClickListener(RobotsActivity activity, NRobotBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public boolean onLongClick(View v) {
        if("0".equals(this.bean.getRoleid())) {
            // The egg id is stored on the activity before the dialog opens; an empty or null id
            // shows as nothing after the label.
            this.activity.longPressedEggId = this.bean.getEggid();
            String message = "蛋壳账号为：" + (TextUtils.isEmpty(this.activity.longPressedEggId)?"":this.activity.longPressedEggId);
            this.activity.createAccountDialog("蛋壳账户", message, null, this.bean).show();
        } else if("1".equals(this.bean.getRoleid())) {
            this.activity.showToastMessage("您不是该蛋壳的的管理员，无法查看蛋壳二维码！");
        }

        // Returns true in every case, which consumes the long press so no normal click follows it.
        return true;
    }
}
