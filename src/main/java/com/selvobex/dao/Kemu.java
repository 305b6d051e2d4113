/*
 * Holds one subject row: its id, grade id, question count, accuracy figure, name, two remote
 * addresses and a last-update time, plus an in-memory list of Points sections. KemuDao maps every
 * field except section to a column of the KEMU table. It reads rows through the eight-argument
 * constructor or the setters and writes them back through the getters.
 */
package com.selvobex.dao;

import java.util.List;

/**
 * 科目表 实体类
 */
public class Kemu {
    private  Long    subjectid ;///	科目ID
    private  String  classid ;// 年级ID（班级ID）
    private  int     toNum  ;// 题目数量
    private  float   class_f;// 选择班级  正确率
    private  String  subjectname ;//	名称
    private  String  sectionUrl ;// 章节地址
    private  String  questionUrl ;// 获取套题地址
    private  long    toTime  ;// 章节最近更新时间
    /**
     * KemuDao does not store this list and neither constructor sets it, so it stays null until
     * setSection is called, and a Kemu read from the database never carries its sections.
     */
    private List<Points> section  ;// 章节
    /**
     * Argument order matches KEMU columns 0 to 7, which KemuDao.readEntity relies on when it
     * passes cursor values by position; section is left null.
     */
    public Kemu(Long subjectid, String classid, int toNum, float class_f,
            String subjectname, String sectionUrl, String questionUrl,
            long toTime) {
        this.subjectid = subjectid;
        this.classid = classid;
        this.toNum = toNum;
        this.class_f = class_f;
        this.subjectname = subjectname;
        this.sectionUrl = sectionUrl;
        this.questionUrl = questionUrl;
        this.toTime = toTime;
    }
    /**
     * Leaves subjectid null, so KemuDao.hasKey is false until a key is set by hand or assigned on
     * insert.
     */
    public Kemu() {
    }
    public String getClassid() {
        return classid;
    }
    public void setClassid(String classid) {
        this.classid = classid;
    }
    public int getToNum() {
        return toNum;
    }
    public void setToNum(int toNum) {
        this.toNum = toNum;
    }
    public List<Points> getSection() {
        return section;
    }
    public void setSection(List<Points> section) {
        this.section = section;
    }
    public String getSubjectname() {
        return subjectname;
    }
    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }
    public Long getSubjectid() {
        return subjectid;
    }
    public void setSubjectid(Long subjectid) {
        this.subjectid = subjectid;
    }
    public String getSectionUrl() {
        return sectionUrl;
    }
    public void setSectionUrl(String sectionUrl) {
        this.sectionUrl = sectionUrl;
    }
    public String getQuestionUrl() {
        return questionUrl;
    }
    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }
    public long getToTime() {
        return toTime;
    }
    public void setToTime(long toTime) {
        this.toTime = toTime;
    }
    public float getClass_f() {
        return class_f;
    }
    public void setClass_f(float class_f) {
        this.class_f = class_f;
    }
}
