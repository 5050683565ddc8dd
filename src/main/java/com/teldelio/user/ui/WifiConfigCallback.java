/*
 * Request callback that, on success, parses data as a RobotBean and builds a small JSON object
 * from the Wi-Fi ssid, password, token and the robot's pwd. It passes that JSON with the robot's
 * eggid to WifiAddActivity.sendNewQrCode. Empty data returns silently, unparsable data shows a
 * failure toast, and onError does nothing.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.RobotBean;
import com.teldelio.user.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

class WifiConfigCallback implements BaseActivity.RequestCallback {
    final WifiAddActivity activity;
    final String password;
    final String ssid;
    final String token;

    WifiConfigCallback(WifiAddActivity activity, String ssid, String password, String token) {
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
        this.token = token;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        LogUtils.error(BaseActivity.tag, "蛋壳密码----->");
        RobotBean robotBean = null;
        // Empty data stops here without any toast, unlike a parse failure.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            robotBean = new Gson().fromJson(data, RobotBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            activity.showToastMessage("操作失败");
            return;
        }

        Map<String, String> map = new HashMap();
        map.put("n", ssid);
        map.put("p", password);
        map.put("d", token);
        map.put("w", robotBean.getPwd());
        // Keys are single letters, e.g. ssid "home" and password "pw" give
        // {"n":"home","p":"pw","d":…,"w":…}. With a HashMap, the key order in the JSON is not
        // fixed.
        String json = new Gson().toJson(map);
        LogUtils.error(BaseActivity.tag, "传入的json---->");
        activity.sendNewQrCode(false, json, robotBean.getEggid());
    }

    @Override
    public void onError(String error) {
    }
}
