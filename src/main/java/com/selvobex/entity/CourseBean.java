/*
 * Holds a tag's info and type as two strings, with plain accessors and no other logic.
 */
package com.selvobex.entity;

public class CourseBean {
    private String tag_info;
    private String tag_type;

    public String getTag_info() {
        return tag_info;
    }

    public void setTag_info(String tag_info) {
        this.tag_info = tag_info;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }
}
