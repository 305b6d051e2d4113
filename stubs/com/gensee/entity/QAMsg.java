// Stand-in for the Gensee live-broadcast SDK (a streaming service that cannot be had here): lets the app's code run.
package com.gensee.entity;

public class QAMsg {
    private String question;
    private String answer;

    public QAMsg(String question, String answer) { this.question = question; this.answer = answer; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
}
