/*
 * Holds a question id, a user option and a qanswer string. Each of the three constructors fills a
 * different subset of these, and any field a constructor skips keeps its Java default.
 */
package com.selvobex.entity;

public class ArrayTiE {
    private long questionid;
    private String user_option;
    private String qanswer;

    public ArrayTiE(long questionid, String user_option, String qanswer) {
        this.questionid = questionid;
        this.user_option = user_option;
        this.qanswer = qanswer;
    }

    /**
     * questionid stays 0 here, which callers cannot tell apart from a real id of 0.
     */
    public ArrayTiE(String qanswer, String user_option) {
        this.qanswer = qanswer;
        this.user_option = user_option;
    }

    /**
     * qanswer stays null here, so code reading getQanswer must handle null.
     */
    public ArrayTiE(long questionid, String user_option) {
        this.questionid = questionid;
        this.user_option = user_option;
    }

    public long getquestionid() {
        return questionid;
    }

    public void setquestionid(long questionid) {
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
}
