/*
 * Reads the teacher record for RobotsActivity. From the "list" array only the first teacher is
 * used: its id is saved in UserPrefs, and any non-empty class list is passed to addTeacherClasses.
 * An empty reply shows a toast, an empty array does nothing, and a JSON error is only printed.
 * onError is ignored.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.Teacher;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.UserPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RobotsTeacherCallback implements BaseActivity.RequestCallback {
    final RobotsActivity activity;

    RobotsTeacherCallback(RobotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, String msg, String state) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray teacherArray = jsonObject.getJSONArray("list");
                if (teacherArray.length() > 0) {
                    // Only element 0 is read, so any further teachers in the array are ignored. It
                    // is turned back into a string so that Gson can map it onto Teacher.
                    String teacherJson = teacherArray.getJSONObject(0).toString();
                    Teacher teacher = new Gson().fromJson(teacherJson, Teacher.class);
                    UserPrefs.getInstance()
                            .setTeacherId(teacher.getId() + "");
                    if (StringUtils.isNotEmpty(teacher.getClassList())) {
                        activity.addTeacherClasses(teacher.getClassList(), teacher.getId(), teacher.getTeachername());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToastMessage("教师信息获取失败");
        }
    }

    @Override
    public void onError(String msg) {
    }
}
