/*
 * Holds one class: its name, code, remarks, school, invitation code and enrolled students. It
 * points back to its teacher by id and name instead of holding a Teacher object. Because of this,
 * serializing a class does not pull in the teacher, and no reference cycle forms between the two
 * types.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班次
 */
public class TeacherClass implements Serializable {
    private int id;

    private String classname;

    private String classcode;

    private String remarks;

    /**
     * Matches Teacher.getId by value. This is a plain int, not an object link.
     */
    private int teacherId;

    private String teacherName;

    private int schoolid;

    private String invitationcode;

    /**
     * Enrolled students. The getter and setter pass this same list without copying it.
     */
    private List<TeacherStudent> studentList;

    public String getClasscode() {
        return classcode;
    }

    public String getClassname() {
        return classname;
    }

    public int getId() {
        return id;
    }

    public String getInvitationcode() {
        return invitationcode;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public List<TeacherStudent> getStudentList() {
        return studentList;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setClasscode(String classcode) {
        this.classcode = classcode;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvitationcode(String invitationcode) {
        this.invitationcode = invitationcode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public void setStudentList(List<TeacherStudent> studentList) {
        this.studentList = studentList;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
