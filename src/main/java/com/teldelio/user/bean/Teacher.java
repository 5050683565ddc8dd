/*
 * Holds a teacher profile together with that teacher's classes. With TeacherClass and
 * TeacherStudent it forms a tree from teacher to classes to students. All three types implement
 * Serializable, so the whole tree can be serialized as long as the list objects are serializable
 * too. The class has only the default constructor, and every field stays null or zero until its
 * setter is called.
 */
package com.teldelio.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 教师
 */
public class Teacher implements Serializable {

    private int id;

    private String teachername;

    private String phone;

    private String teachersex;

    private String schoolname;

    private int schoolid;

    private String teachercode;

    /**
     * The classes this teacher owns. The getter and setter hand over this same list object without
     * copying it.
     */
    private List<TeacherClass> classList;

    public List<TeacherClass> getClassList() {
        return classList;
    }

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public String getTeachercode() {
        return teachercode;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getTeachersex() {
        return teachersex;
    }

    public void setClassList(List<TeacherClass> classList) {
        this.classList = classList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setTeachercode(String teachercode) {
        this.teachercode = teachercode;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setTeachersex(String teachersex) {
        this.teachersex = teachersex;
    }
}
