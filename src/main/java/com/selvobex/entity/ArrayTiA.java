/*
 * Holds one answered question: a numeric id, the user's option, a qanswer string and an is_error
 * int. The single constructor requires all four, and the setters can change each of them later.
 */
package com.selvobex.entity;

public class ArrayTiA {
    private long questionid;
    private String user_option;
    private String qanswer;
    /**
     * Stored as an int rather than a boolean, so any value, not just 0 or 1, can be kept; this
     * class gives no meaning to any value.
     */
    private int is_error;

    public ArrayTiA(long questionid, String user_option, String qanswer, int is_error) {
        this.questionid = questionid;
        this.user_option = user_option;
        this.qanswer = qanswer;
        this.is_error = is_error;
    }

    public long getQuestionid() {
        return questionid;
    }

    public void setQuestionid(long questionid) {
        this.questionid = questionid;
    }

    public String getUser_option() {
        return user_option;
    }

    public void setUser_option(String user_option) {
        this.user_option = user_option;
    }

    public String getQanswer() {
        return qanswer;
    }

    public void setQanswer(String qanswer) {
        this.qanswer = qanswer;
    }

    public int getIs_error() {
        return is_error;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }
}
