/*
 * Fills the robot address form from a request result. The JSON is parsed into a RobotAddressBean
 * stored on the activity, and its name, phone and address go into the three edit fields. When
 * there is no bean, the name and phone fall back to the logged-in user's nickname and phone, and
 * the address field keeps its current text.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.RobotAddressBean;

class RobotAddressCallback2 implements BaseActivity.RequestCallback {
    final RobotAddressActivity activity;

    RobotAddressCallback2(RobotAddressActivity activity) {this.activity = activity;}
    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        //返回结果
        try {
            activity.addressBean = new Gson().fromJson(result, RobotAddressBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
        }
        if (activity.addressBean != null) {
            activity.usernameEdit.setText(activity.addressBean.getUsername());
            // Moves the cursor to the end of the filled-in name.
            activity.usernameEdit.setSelection(activity.usernameEdit
                    .getText().length());
            activity.phoneEdit.setText(activity.addressBean.getUserphone());
            activity.addressEdit.setText(activity.addressBean.getAddress());
        } else {
            //使用默认的
            activity.usernameEdit.setText(BaseActivity.currentUser.getNickname());
            activity.phoneEdit.setText(BaseActivity.currentUser.getPhone());
        }
    }
}
