/*
 * Stores the current student's class id and student id in UserPrefs from a request response. On
 * success the data is a JSON array whose first element carries a curStudent object with classid
 * and id. A request error clears both stored ids, while a JSON parse failure is only printed and
 * leaves the ids as they were.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.UserPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CurStudentCallback implements BaseActivity.RequestCallback {
    final NRobotDetailActivity activity;

    CurStudentCallback(NRobotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {

        // Only state "1" is acted on. Any other state leaves the stored class and student ids as
        // they were.
        if (StringUtils.isNotEmpty(state)) {
            if ("1".equals(state)) {
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray array = new JSONArray(data);
                        // Only element 0 is read; an empty array throws JSONException here, which
                        // is caught below, so both ids stay unchanged.
                        JSONObject obj = array.getJSONObject(0);
                        if (obj != null) {
                            // 获取班级id
                            JSONObject curStudent = obj.getJSONObject("curStudent");
                            // Both keys are read before anything is written, so if either one is
                            // missing it throws and neither id gets updated.
                            String cid = curStudent.getString("classid");
                            String sid = curStudent.getString("id");

                            UserPrefs.getInstance().setClassId(cid);
                            UserPrefs.getInstance().setStudentId(sid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // Empty data with state 1 clears both stored ids, the same as a request error.
                    UserPrefs.getInstance().clearClassId();
                    UserPrefs.getInstance().clearStudentId();
                }
            }
        }
    }

    @Override
    public void onError(String error) {

        // Clearing both ids on error leaves no class or student id from an earlier lookup.
        UserPrefs.getInstance().clearClassId();
        UserPrefs.getInstance().clearStudentId();
    }
}
