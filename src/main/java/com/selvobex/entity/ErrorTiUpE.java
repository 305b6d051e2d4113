/*
 * Unlike the beans around it, this class extends no base class and has no nested types; its four
 * String fields are read and written only through plain getters and setters, with no checks.
 */
package com.selvobex.entity;

public class ErrorTiUpE {
    private String questionid;
    private String user_option;
    private String qanswer;
    private String state;

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
