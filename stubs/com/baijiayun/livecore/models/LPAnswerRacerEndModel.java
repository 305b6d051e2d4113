// Stand-in for the live core's end of a responder (answer race).
package com.baijiayun.livecore.models;

public class LPAnswerRacerEndModel {
}
