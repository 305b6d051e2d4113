// Stand-in for the live core's start of a responder (answer race).
package com.baijiayun.livecore.models;

public class LPAnswerRacerStartModel {
    /** Seconds the students wait before the race opens. */
    public int prepareTime;
}
