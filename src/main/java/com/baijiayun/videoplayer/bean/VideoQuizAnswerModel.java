/*
 * Holds one user's answer to an in-video quiz: request token, video, user identity, question id,
 * the submitted solution and a correctness flag.
 */
package com.baijiayun.videoplayer.bean;

/**
 * 随堂测答题
 */
public class VideoQuizAnswerModel {

    public String token;
    public String videoId;
    /**
     * userNumber用户账号
     */
    public String userNumber;
    /**
     * userName用户姓名
     */
    public String userName;
    /**
     * questionId：随堂测ID
     */
    public String questionId;
    /**
     * solution：答案
     */
    public String solution;
    /**
     * 答题是对是错，默认 0
     */
    public int isRight = 0;
}
