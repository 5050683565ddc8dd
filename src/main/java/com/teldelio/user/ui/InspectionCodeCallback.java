/*
 * Receives the answer to the inspection code request and always ends in one dialog, whether or not
 * the answer held a code.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the inspection code the backend holds for the current hardware id; errors show nothing.
 */
class InspectionCodeCallback implements BaseActivity.RequestCallback {

    final HardwareV2CKRecordActivity activity;

    InspectionCodeCallback(HardwareV2CKRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        // The placeholder stays when the result is empty, is not JSON, or has no inspectionCode
        // field.
        String code = "暂无";
        if (!TextUtils.isEmpty(result)) {
            try {
                code = new JSONObject(result).optString("inspectionCode", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.showResultDialog("检测码", code, false);
    }

    @Override
    public void onError(String message) {
    }
}
