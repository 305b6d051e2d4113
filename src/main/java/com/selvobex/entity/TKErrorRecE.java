/*
 * Groups a section name, an int action, a total count and a list of Ti items into one plain
 * object. Unlike its neighbours, it does not extend BaseEntity.
 */
package com.selvobex.entity;

import com.selvobex.dao.Ti;

import java.util.List;

public class TKErrorRecE {
    private String sectionName;
    private int action;
    /**
     * Stored separately from list, so it need not equal list.size().
     */
    private int totalNum;
    private List<Ti> list;

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<Ti> getList() {
        return list;
    }

    public void setList(List<Ti> list) {
        this.list = list;
    }
}
