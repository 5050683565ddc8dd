/*
 * Handles the reply to the hardware check upload. A non-empty result is parsed as JSON and turned
 * into a multi-line summary of hardware number, production id, inspector and shell tag. That
 * summary is shown in a result dialog titled as a success, with reload set to false.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResultCallback implements BaseActivity.RequestCallback {

    final HardwareV2CKRecordActivity activity;

    JsonResultCallback(HardwareV2CKRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        // An empty result shows nothing. A parse failure, or any missing key since getString
        // throws, is only printed, and no dialog appears.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                StringBuffer sb = new StringBuffer();
                // An empty code or the literal text "null" is replaced by the placeholder 暂无. For
                // example, "inspectionCode":"null" prints 暂无 rather than null.
                String productId = (TextUtils.isEmpty(json.getString("inspectionCode"))
                        || "null".equals(json.getString("inspectionCode")))
                        ? "暂无" : json.getString("inspectionCode");
                // The blank line after the inspector separates the shell tag from the other fields
                // in the dialog.
                sb.append("硬件编号：").append(json.getString("hid")).append("\n")
                        .append("生产ID：").append(productId).append("\n")
                        .append("检验人员：").append(json.getString("inspectionUser")).append("\n\n")
                        .append("蛋壳编号：").append(json.getString("inspectionTag"));
                activity.showResultDialog("提交成功", sb.toString(), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing happens in this callback on error.
     */
    @Override
    public void onError(String message) {
    }
}
