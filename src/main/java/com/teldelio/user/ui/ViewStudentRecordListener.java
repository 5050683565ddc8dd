/*
 * Per-row click listener in the student adapter that opens TStudentInspectRecordDetailActivity,
 * passing the activity's homework as workData and the row's student id as studentId.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.view.View;

import com.teldelio.user.bean.TeacherStudent;

class ViewStudentRecordListener implements View.OnClickListener {
    final StudentHWResultActivity.StudentAdapter owner;
    /**
     * Each listener is bound to one student when it is built, so every row needs its own instance.
     */
    final TeacherStudent student;

    ViewStudentRecordListener(StudentHWResultActivity.StudentAdapter owner, TeacherStudent student) {
        this.owner = owner;
        this.student = student;
    }

    @Override
    public void onClick(View v) {
        // 跳转到某个学生的巡检记录
        owner.activity.startActivity(new Intent(owner.activity, TStudentInspectRecordDetailActivity.class)
                .putExtra("workData", owner.activity.homework)
                .putExtra("studentId", student.getId()));
    }
}
