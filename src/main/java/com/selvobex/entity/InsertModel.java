package com.selvobex.entity;

import java.io.Serializable;

/**
 * A special piece of a post's text (a #topic#): the mark around it, its words and its colour.
 */
public class InsertModel implements Serializable {
    private String insertRule;
    private String insertContent;
    private String insertColor;

    public InsertModel(String insertRule, String insertContent, String insertColor) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public String getInsertColor() {
        return insertColor;
    }
}
