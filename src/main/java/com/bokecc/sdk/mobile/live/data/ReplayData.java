/*
 * Holds the parsed details of one replay: broadcasts, page info, questions, answers, chat
 * messages, a name and a static page animation. Every collection and object field starts non-null,
 * either as an empty list or a new instance, so readers see empty content until a setter replaces
 * it. Only name starts null. Getters return the stored references, so a caller that edits a
 * returned list changes this object's state.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * @descripe 回放详情数据
 */
public class ReplayData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty so getBroadcasts never returns null unless a setter passes null.
     */
    private ArrayList<BroadCastMsg> broadcasts = new ArrayList<BroadCastMsg>();
    private PageInfo pageInfo = new PageInfo();
    private List<Question> questions = new ArrayList<>();
    private List<Answer> answers = new ArrayList<>();
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    private String name;
    private ReplayStaticPageAnimation staticPageAnimation = new ReplayStaticPageAnimation();

    /**
     * Setters store the given reference as is, null included, replacing the non-null starting
     * value.
     */
    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public void setBroadcasts(ArrayList<BroadCastMsg> broadcasts) {
        this.broadcasts = broadcasts;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ChatMessage> getChatMessages() {
        return chatMessages;
    }

    public ArrayList<BroadCastMsg> getBroadcasts() {
        return broadcasts;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setChatMessages(ArrayList<ChatMessage> chatMessages) {
        this.chatMessages = chatMessages;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the instance created at construction until setStaticPageAnimation replaces it.
     */
    public ReplayStaticPageAnimation getStaticPageAnimation(){
        return staticPageAnimation;
    }

    public void setStaticPageAnimation(ReplayStaticPageAnimation staticPageAnimation) {
        this.staticPageAnimation = staticPageAnimation;
    }
}
