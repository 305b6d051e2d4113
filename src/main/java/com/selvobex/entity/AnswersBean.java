/*
 * Pairs a question id with the option a user chose, both as strings. The constructor sets both and
 * the setters can change them later. toString prints both values quoted, for logging.
 */
package com.selvobex.entity;

public class AnswersBean {

    private String question_id;
    private String user_option;

    public AnswersBean(String question_id, String user_option) {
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
     * A null field prints as the text null inside the quotes, for example question_id='null'.
     */
    @Override
    public String toString() {
        return "AnswersBean{" +
                "question_id='" + question_id + '\'' +
                ", user_option='" + user_option + '\'' +
                '}';
    }
}
