/*
 * Bundles three strings as one serializable value.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class InsertModel implements Serializable {

    private String insertColor;
    private String insertContent;
    private String insertRule;

    /**
     * Declared explicitly since adding the three-argument constructor drops the implicit one; all
     * fields start null.
     */
    public InsertModel() {
    }

    /**
     * Argument order is rule, content, color, the reverse of field declaration order, so new
     * InsertModel("a", "b", "c") sets insertRule to a and insertColor to c.
     */
    public InsertModel(String insertRule, String insertContent, String insertColor) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
    }

    public String getInsertColor() {
        return insertColor;
    }

    public void setInsertColor(String insertColor) {
        this.insertColor = insertColor;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public void setInsertRule(String insertRule) {
        this.insertRule = insertRule;
    }
}
