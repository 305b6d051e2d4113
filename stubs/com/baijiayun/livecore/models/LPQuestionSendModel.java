// Stand-in for the live core's question sent to the Q&A (as the room server sends it): its status bits and its sender.
package com.baijiayun.livecore.models;

public class LPQuestionSendModel {
    public int status;
    public LPUserModel from;
}
