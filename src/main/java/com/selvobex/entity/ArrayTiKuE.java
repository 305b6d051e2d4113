/*
 * Pairs a numeric question id with the option a user picked. The only constructor takes both
 * values, so there is no way to build an instance without them.
 */
package com.selvobex.entity;

public class ArrayTiKuE {
    private long questionid;
    private String user_option;

    public ArrayTiKuE(long questionid, String user_option) {
        this.questionid = questionid;
        this.user_option = user_option;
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
}
