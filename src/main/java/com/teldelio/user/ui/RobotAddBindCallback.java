/*
 * After a successful bind, stores the egg id under isFirstBindEgg in user preferences. It then
 * opens RobotAddressActivity with firstEggid and isFirstBind=true, using request code 2. Errors
 * are ignored.
 */
package com.teldelio.user.ui;

import android.content.Intent;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.UserPrefs;

class RobotAddBindCallback implements BaseActivity.JsonCallback {
    private final String eggId;
    private final RobotAddActivity activity;

    RobotAddBindCallback(RobotAddActivity activity, String eggId) {
        this.activity = activity;
        this.eggId = eggId;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        UserPrefs.getInstance().putValue("isFirstBindEgg", eggId);
        activity.startActivityForResult(new Intent(activity, RobotAddressActivity.class).putExtra("firstEggid", eggId).putExtra("isFirstBind", true), 2);
    }

    @Override
    public void onError(String result) {

    }
}
