/*
 * Holds one student record: name, code, sex, parent, contact details, a media id and the owning
 * class id. It implements Serializable so it can travel inside TeacherClass and Teacher. It has
 * only the default constructor, and every field stays null or zero until set.
 */
package com.teldelio.user.bean;

import java.io.Serializable;

/**
 * 学生
 */
public class TeacherStudent implements Serializable {
    private int id;

    private String studentname;

    private String studentcode;

    private String eggid;

    private String studentsex;

    private String parent;

    private String contactway;

    /**
     * 班级ID
     */
    private String classid;

    /**
     * The class id is a String here, while TeacherClass.getId returns an int, so matching a
     * student to its class needs a conversion.
     */
    public String getClassid() {
        return classid;
    }

    public String getContactway() {
        return contactway;
    }

    public String getEggid() {
        return eggid;
    }

    public int getId() {
        return id;
    }

    public String getParent() {
        return parent;
    }

    public String getStudentcode() {
        return studentcode;
    }

    public String getStudentname() {
        return studentname;
    }

    public String getStudentsex() {
        return studentsex;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setContactway(String contactway) {
        this.contactway = contactway;
    }

    public void setEggid(String eggid) {
        this.eggid = eggid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setStudentcode(String studentcode) {
        this.studentcode = studentcode;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public void setStudentsex(String studentsex) {
        this.studentsex = studentsex;
    }
}
