/*
 * Opens a teacher's class page. The TeacherClass is given teacherId and teacherName and stored as
 * JSON in UserPrefs. The web view activity then loads a route built from the class id.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.utils.UserPrefs;

class TeacherClassClickListener  implements View.OnClickListener {

    final RobotsActivity activity;
    final TeacherClass teacher;
    final int teacherId;
    final String teacherName;

    TeacherClassClickListener(RobotsActivity activity, TeacherClass teacher, int teacherId, String teacherName) {
        this.activity = activity;
        this.teacher = teacher;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    @Override
    public void onClick(View v) {
        teacher.setTeacherId(teacherId);
        teacher.setTeacherName(teacherName);
        UserPrefs.getInstance().setTeacherInfo(new Gson().toJson(teacher));
        // The prefs are written before the page starts. The route is a hash path; for example,
        // class id 12 gives "#/pages/teacher/teacher-main?classId=12".
        activity.startActivity(new Intent(activity, EggWebviewActivity.class).putExtra("openUrl", "#/pages/teacher/teacher-main?classId=" + teacher.getId()));
    }
}
