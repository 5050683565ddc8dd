/*
 * Handles a long press on a robot row by its role id. For role "0" it stores the egg id on the
 * outer activity and shows an account dialog with it. For role "1" it shows a toast saying the
 * user is not the egg's admin and cannot view its QR code. Any other role does nothing.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.domain.NRobotBean;

class EggAccountLongClickListener implements View.OnLongClickListener {
    final RobotsActivity.RobotAdapter owner;
    final NRobotBean bean;

    EggAccountLongClickListener(RobotsActivity.RobotAdapter owner, NRobotBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public boolean onLongClick(View view) {
        if ("0".equals(bean.getRoleid())) {
            owner.outer.longPressedEggId = bean.getEggid();
            // A null or empty egg id gives a hint with nothing after the label.
            String hint = "蛋壳账号为：" + (TextUtils.isEmpty(owner.outer.longPressedEggId)? "":owner.outer.longPressedEggId);
            owner.outer.createAccountDialog("蛋壳账户", hint, owner.outer.longPressedEggId,bean).show();
        }
        else if ("1".equals(bean.getRoleid())) {
            owner.outer.showToastMessage("您不是该蛋壳的的管理员，无法查看蛋壳二维码！");
        }
        // Returns true for every role, so the long press is consumed and no normal click follows.
        return true;
    }
}
