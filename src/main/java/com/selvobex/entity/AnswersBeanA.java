/*
 * Pairs a question id with the user's chosen option, both strings, in the same shape as
 * AnswersBean: the constructor sets them and the setters can change them.
 */
package com.selvobex.entity;

public class AnswersBeanA {

    private String question_id;
    private String user_option;

    public AnswersBeanA(String question_id, String user_option) {
        this.question_id = question_id;
        this.user_option = user_option;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getUser_option() {
        return user_option;
    }

    public void setUser_option(String user_option) {
        this.user_option = user_option;
    }

    /**
     * The output starts with the label AnswersBean, the same text AnswersBean itself prints, so
     * the printed text alone does not show which of the two types made it; null fields show as
     * 'null'.
     */
    @Override
    public String toString() {
        return "AnswersBean{" +
                "question_id='" + question_id + '\'' +
                ", user_option='" + user_option + '\'' +
                '}';
    }
}
