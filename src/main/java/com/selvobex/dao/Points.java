/*
 * Holds one chapter node of a subject. It carries an id, name, parent chapter id, owning subject
 * and grade, sort position, time, path, depth, child flag, question count and an error figure.
 * PointsDao stores all of these in the POINTS table. The son list and the isExpanded flag exist
 * only in memory, so nodes read back have son null and isExpanded false.
 */
package com.selvobex.dao;

import java.util.List;

/**
 * 章节  节点
 */
public class Points {
    private Long id;// 	章节ID
    private  String sectionname;//	章节名
    /**
     * Holds the id of the parent Points node; a NULL column reads back as null, not 0.
     */
    private  Long sectionprent ;// 	父章节ID
    private Long  subjectid;//	科目ID
    /**
     * Long here but String in Kemu, so matching the two needs a conversion like the one in the
     * second constructor.
     */
    private  Long classid;//	所属年级ID
    private  int  sort;// 	排序
    private  long   ctime;//	创建时间/更新时间
    private  String path ;// 	路径
    private  int    level ;// 	层级
    private  int   is_child ;// 	是否是子类目
    private  int  hasquestionsnumber ;// 	题目数量
    private int childError ; //错误率
    private boolean isExpanded; //是否展开
    /**
     * Child nodes. No column holds them and neither constructor sets them, so this is null until
     * setSon is called.
     */
    private List<Points>  son ;
    /**
     * Parameter order is the POINTS column order, which PointsDao.readEntity passes by position;
     * isExpanded starts false and son null.
     */
    public Points(Long id, String sectionname, Long sectionprent, Long subjectid,
            Long classid, int sort, long ctime, String path, int level, int is_child,
            int hasquestionsnumber, int childError) {
        this.id = id;
        this.sectionname = sectionname;
        this.sectionprent = sectionprent;
        this.subjectid = subjectid;
        this.classid = classid;
        this.sort = sort;
        this.ctime = ctime;
        this.path = path;
        this.level = level;
        this.is_child = is_child;
        this.hasquestionsnumber = hasquestionsnumber;
        this.childError = childError;
    }
    public Points() {
    }
    /**
     * Here classid comes as a String after hasquestionsnumber, and this constructor parses it
     * into the classid field.
     */
    public Points(Long id, String sectionname, Long sectionprent, Long subjectid,
            int sort, long ctime, String path, int level, int is_child,
            int hasquestionsnumber, String classid, int childError) {
        this.id = id;
        this.sectionname = sectionname;
        this.sectionprent = sectionprent;
        this.subjectid = subjectid;
        this.sort = sort;
        this.ctime = ctime;
        this.path = path;
        this.level = level;
        this.is_child = is_child;
        this.hasquestionsnumber = hasquestionsnumber;
        // Long.valueOf takes only a decimal number: "12" gives 12L, "-3" gives -3L, null gives
        // null, and a value such as "12a" throws NumberFormatException.
        this.classid = classid == null ? null : Long.valueOf(classid);
        this.childError = childError;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getSectionname() {
        return sectionname;
    }
    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }
    public Long getSectionprent() {
        return sectionprent;
    }
    public void setSectionprent(Long sectionprent) {
        this.sectionprent = sectionprent;
    }
    public Long getSubjectid() {
        return subjectid;
    }
    public void setSubjectid(Long subjectid) {
        this.subjectid = subjectid;
    }
    public int getSort() {
        return sort;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public long getCtime() {
        return ctime;
    }
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public int getChildError() {
        return childError;
    }
    public void setChildError(int childError) {
        this.childError = childError;
    }
    /**
     * This pair and getIsExpanded/setIsExpanded below read and write the same field, so either
     * pair can be used.
     */
    public boolean isExpanded() {
        return isExpanded;
    }
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
    public List<Points> getSon() {
        return son;
    }
    public void setSon(List<Points> son) {
        this.son = son;
    }


    public boolean getIsExpanded() {
        return this.isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
    public int getHasquestionsnumber() {
        return hasquestionsnumber;
    }
    public void setHasquestionsnumber(int hasquestionsnumber) {
        this.hasquestionsnumber = hasquestionsnumber;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public int getIs_child() {
        return is_child;
    }
    public void setIs_child(int is_child) {
        this.is_child = is_child;
    }

    @Override
    public String toString() {
        // classid and son are left out of the text, so two nodes that differ only in those print
        // the same.
        return "Points{" +
                "id=" + id +
                ", sectionname='" + sectionname + '\'' +
                ", sectionprent=" + sectionprent +
                ", subjectid=" + subjectid +
                ", sort=" + sort +
                ", ctime=" + ctime +
                ", path='" + path + '\'' +
                ", level=" + level +
                ", is_child=" + is_child +
                ", hasquestionsnumber=" + hasquestionsnumber +
                ", childError=" + childError +
                ", isExpanded=" + isExpanded +
                '}';
    }
    
    public Long getClassid() {
        return this.classid;
    }
    

    
    public void setClassid(Long classid) {
        this.classid = classid;
    }
    
}
