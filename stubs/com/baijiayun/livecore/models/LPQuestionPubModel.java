// Stand-in for the live core's question published in the Q&A (as the room server sends it): its status bits and its asker's number.
package com.baijiayun.livecore.models;

public class LPQuestionPubModel {
    public int status;
    public String owner;
}
