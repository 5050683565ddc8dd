/*
 * Shows the result of a hardware-ID binding lookup in an alert dialog. A found record lists the
 * hardware id, egg id, managing phone and bind time; an empty reply or a failed request gets a
 * fixed message instead.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HardwareBindResultCallback implements BaseActivity.RequestCallback {
    final HardwareV2CKRecordActivity host;

    HardwareBindResultCallback(HardwareV2CKRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String response, String message, String state) {
        String msg = "";
        // An empty string or the literal "{}" means there is no binding record; any other text
        // must parse as a JSON object.
        if (!TextUtils.isEmpty(response) && !"{}".equals(response)) {
            // getString throws if hid, eggid, phone or bindTime is missing, so a partial record
            // shows the failure message rather than a half-filled one.
            try {
                JSONObject json = new JSONObject(response);
                msg = new StringBuffer()
                        .append("该设备已绑定，信息如下：\n\n")
                        .append("硬件编号：\n")
                        .append(json.getString("hid"))
                        .append("\n\n蛋壳编号：\n")
                        .append(json.getString("eggid"))
                        .append("\n\n管理账号：\n")
                        .append(json.getString("phone"))
                        .append("\n\n绑定时间：\n")
                        .append(json.getString("bindTime"))
                        .toString();
            } catch (JSONException e) {
                e.printStackTrace();
                msg = "查询操作失败，请稍后再试";
            }
        } else {
            msg = "未查询到绑定记录";
        }
        // The dialog appears in every success case, with empty button text and no listener.
        DialogUtils.showCustomAlertDialog(host,
                "硬件ID检测", msg, "", null);
    }

    @Override
    public void onError(String msg) {
        // Network errors get the same failure text as a malformed reply.
        DialogUtils.showCustomAlertDialog(host,
                "硬件ID检测", "查询操作失败，请稍后再试", "", null);
    }
}
